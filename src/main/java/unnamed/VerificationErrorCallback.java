/*
 * Error consumer for the security-check screen. It passes each ErrorInfo to
 * SecurityVerificationPresenter.onError before ErrorCallback decides whether to show a toast.
 */
package unnamed;

import com.ixraro.swordsecurity.entity.ErrorInfo;
import com.ixraro.swordsecurity.ui.activity.securityverification.SecurityVerificationPresenter;

public class VerificationErrorCallback extends ErrorCallback {
    public final SecurityVerificationPresenter presenter;

    public VerificationErrorCallback(SecurityVerificationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(ErrorInfo errorInfo) throws Exception {
        presenter.onError(errorInfo);
    }
}
