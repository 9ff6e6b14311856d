/*
 * Unbind entry point for a screen, plus the error hook that ErrorConsumer calls.
 */
package unnamed;

import com.ixraro.swordsecurity.entity.ErrorInfo;

public interface UnbindAccountContract {
    void unbindAccount(String account, String pwd);

    void onError(ErrorInfo error) throws Exception;
}
