package unnamed;

import com.ixraro.swordsecurity.entity.ErrorInfo;
import com.ixraro.swordsecurity.ui.activity.bindaccount.BindAccountPresenter;

public class ErrorConsumer2 extends ErrorCallback {
    public final BindAccountPresenter presenter;

    public ErrorConsumer2(BindAccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(ErrorInfo errorInfo) throws Exception {
        presenter.onError(errorInfo);
    }
}
