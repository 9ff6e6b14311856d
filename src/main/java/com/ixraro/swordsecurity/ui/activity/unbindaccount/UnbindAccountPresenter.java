/*
 * Sends an unbind request for the account and password, tied to the lifecycle owner, and maps its
 * boolean result to the view. True saves a new AccountInfo for the account through UserManager and
 * then reports success; false reports a wrong password. Errors go to an ErrorConsumer, and onError
 * hides the loading indicator.
 */
package com.ixraro.swordsecurity.ui.activity.unbindaccount;

import com.ixraro.swordsecurity.entity.AccountInfo;
import com.ixraro.swordsecurity.entity.ErrorInfo;
import com.ixraro.swordsecurity.ui.mvp.BasePresenterImpl;

import unnamed.AccountApi;
import unnamed.ErrorConsumer;
import unnamed.UnbindAccountContract;
import unnamed.UnbindAccountView;
import unnamed.UserManager;

public class UnbindAccountPresenter extends BasePresenterImpl<UnbindAccountView> implements UnbindAccountContract {

    @Override
    public void unbindAccount(String account, String pwd) {
        AccountApi.requestUnbind(getLifecycleOwner(), account, pwd).subscribe(result -> {
            if (result) {
                UserManager.saveAccount(new AccountInfo(account));
                view.onUnbindSuccess();
            } else {
                view.onPwdError();
            }
        }, new ErrorConsumer(this));
    }

    @Override
    public void onError(ErrorInfo error) throws Exception {
        view.hideLoading();
    }
}
