/*
 * Adds showing a code, showing its countdown text, and giving a Context.
 */
package unnamed;

import android.content.Context;

public interface AqView extends IBaseView {
    void showCode(String code);

    void showCountdown(String countdown);

    Context getContext();
}
