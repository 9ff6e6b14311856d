/*
 * Error consumer for the dynamic-code screen. It passes each ErrorInfo to
 * DynamicVerificationPresenter.onError before ErrorCallback decides whether to show a toast.
 */
package unnamed;

import com.ixraro.swordsecurity.entity.ErrorInfo;
import com.ixraro.swordsecurity.ui.activity.dynamicverification.DynamicVerificationPresenter;

public class PresenterErrorCallback extends ErrorCallback {
    public final DynamicVerificationPresenter presenter;

    public PresenterErrorCallback(DynamicVerificationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(ErrorInfo errorInfo) throws Exception {
        presenter.onError(errorInfo);
    }
}
