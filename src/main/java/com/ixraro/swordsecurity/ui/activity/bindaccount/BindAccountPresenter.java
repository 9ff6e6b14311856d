/*
 * Sends the account and password to the bind API, tied to the view's lifecycle, and turns the
 * reply into a view call. A successful final reply means the account is bound, a successful
 * non-final reply names the next verification step, and a failed reply shows its message.
 */
package com.ixraro.swordsecurity.ui.activity.bindaccount;

import com.ixraro.swordsecurity.entity.ErrorInfo;
import com.ixraro.swordsecurity.ui.mvp.BasePresenterImpl;

import unnamed.AccountApi;
import unnamed.BindAccountErrorCallback;
import unnamed.BindAccountPresenterContract;
import unnamed.BindAccountView;

public class BindAccountPresenter extends BasePresenterImpl<BindAccountView> implements BindAccountPresenterContract {
    public void bindAccount(String account, String pwd) {
        view.showLoading();
        AccountApi.bindAccount(getLifecycleOwner(), account, pwd)
                .subscribe(response -> {
                            if (response.isSuccess()) {
                                if (response.isEnd()) {
                                    view.onBindSuccess();
                                } else {
                                    view.onNextStep(response.getNextType(), response.getCn(), response.getSecretQuestion());
                                }
                            } else {
                                view.showToast(response.getBindMsg());
                            }
                        }, new BindAccountErrorCallback(this),
                        () -> view.hideLoading());
    }

    /**
     * Hides the loading indicator when a failure is reported.
     */
    public void onError(ErrorInfo errorInfo) throws Exception {
        view.hideLoading();
    }

}
