/*
 * Error consumer that forwards each ErrorInfo to an UnbindAccountContract, before ErrorCallback
 * decides whether to show a toast.
 */
package unnamed;

import com.ixraro.swordsecurity.entity.ErrorInfo;

public class ErrorConsumer extends ErrorCallback {
    public final UnbindAccountContract presenter;

    public ErrorConsumer(UnbindAccountContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(ErrorInfo errorInfo) throws Exception {
        presenter.onError(errorInfo);
    }
}
