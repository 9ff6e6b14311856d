/*
 * Error consumer for the bind screen's requests. It passes each ErrorInfo to
 * BindAccountPresenter.onError before ErrorCallback decides whether to show a toast.
 */
package unnamed;

import com.ixraro.swordsecurity.entity.ErrorInfo;
import com.ixraro.swordsecurity.ui.activity.bindaccount.BindAccountPresenter;

public class BindAccountErrorCallback extends ErrorCallback {
    public final BindAccountPresenter presenter;

    public BindAccountErrorCallback(BindAccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(ErrorInfo errorInfo) throws Exception {
        presenter.onError(errorInfo);
    }
}
