/*
 * Error consumer for the account list screen. It passes each ErrorInfo to
 * AccountPresenter.onLoadError before ErrorCallback decides whether to show a toast.
 */
package unnamed;

import com.ixraro.swordsecurity.entity.ErrorInfo;
import com.ixraro.swordsecurity.ui.fragment.account.AccountPresenter;

public class AccountErrorCallback extends ErrorCallback {
    public final AccountPresenter presenter;

    public AccountErrorCallback(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(ErrorInfo errorInfo) throws Exception {
        presenter.onLoadError(errorInfo);
    }
}
