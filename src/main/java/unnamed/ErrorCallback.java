/*
 * Base of the per-screen error consumers that are passed to subscribe for a request's failure.
 */
package unnamed;

import com.ixraro.swordsecurity.entity.ErrorInfo;

import io.reactivex.functions.Consumer;

/**
 * Turns a failed request into an ErrorInfo, hands it to onError, then toasts its message unless
 * onError turned showError off.
 */
public abstract class ErrorCallback implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) throws Exception {
        ErrorInfo errorInfo = new ErrorInfo(throwable);
        // onError runs before the check so that a subclass can turn the toast off. If onError
        // throws, no toast is shown.
        onError(errorInfo);
        if (errorInfo.isShowError()) {
            ToastUtils.show(errorInfo.getErrorMsg());
        }
    }

    public abstract void onError(ErrorInfo errorInfo) throws Exception;
}
