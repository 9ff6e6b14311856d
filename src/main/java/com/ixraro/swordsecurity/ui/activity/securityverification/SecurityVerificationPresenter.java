/*
 * Sends each kind of verification to AccountApi.verify with a one-letter method code, the caller's
 * data and the user's input. All four requests share responseCallback and errorCallback. A
 * successful response that ends the flow calls onBindSuccess. A successful one that does not end
 * it passes the next type, cn and question to onNextVerification, and a failed one calls
 * onVerifyFailed and then shows the server's message. Errors go to a VerificationErrorCallback
 * built around this presenter, and onError hides the loading indicator.
 */
package com.ixraro.swordsecurity.ui.activity.securityverification;

import com.ixraro.swordsecurity.entity.BindAccountResponse;
import com.ixraro.swordsecurity.entity.ErrorInfo;
import com.ixraro.swordsecurity.ui.mvp.BasePresenterImpl;

import unnamed.AccountApi;
import unnamed.ErrorCallback;
import unnamed.Hasher;
import unnamed.ResponseCallback;
import unnamed.SecurityVerificationContract;
import unnamed.SecurityVerificationView;
import unnamed.VerificationErrorCallback;

public class SecurityVerificationPresenter extends BasePresenterImpl<SecurityVerificationView> implements SecurityVerificationContract {
    /**
     * The lambda reads view when a response arrives, not when the field is initialized, so it uses
     * whichever view is attached at that time.
     */
    public ResponseCallback<BindAccountResponse> responseCallback = response -> {
        if (response.isSuccess()) {
            if (response.isEnd()) {
                view.onBindSuccess();
            } else {
                view.onNextVerification(response.getNextType(),response.getCn(), response.getSecretQuestion());
            }
        } else {
            // onVerifyFailed runs first, hiding loading and clearing the inputs, and the server's
            // message is toasted after it.
            view.onVerifyFailed();
            view.showToast(response.getBindMsg());
        }
    };

    public ErrorCallback errorCallback = new VerificationErrorCallback(this);

    public void verifyIdentity(String data, String name, String idCard) {
        //拼接idcard@name，再用gbk编码处理
        String nameIdCard = idCard + "@" + name;
        String encryptedIdCard = Hasher.hash(nameIdCard, "gbk");
        //证件验证
        AccountApi.verify(getLifecycleOwner(), "F", data, encryptedIdCard)
                .subscribe(responseCallback, errorCallback);
    }

    public void verifyAnswer(String data, String answer) {
        // The answer is hashed the same way as the identity pair, but without joining anything to
        // it.
        String encryptedAnswer = Hasher.hash(answer, "gbk");
        //密保问题验证
        AccountApi.verify(getLifecycleOwner(), "G", data, encryptedAnswer)
                .subscribe(responseCallback, errorCallback);
    }

    /**
     * The super password goes to verify as entered, without Hasher.hash, unlike the other three
     * methods.
     */
    public void verifySuperPwd(String data, String superPwd) {
        //万能密码验证
        AccountApi.verify(getLifecycleOwner(), "H", data, superPwd)
                .subscribe(responseCallback, errorCallback);
    }

    public void verifyEmail(String data, String email) {
        String encryptedEmail = Hasher.hash(email, "gbk");
        //邮箱验证
        AccountApi.verify(getLifecycleOwner(), "E", data, encryptedEmail)
                .subscribe(responseCallback, errorCallback);
    }

    /**
     * Hides the loading shown by the activity's onClick; unlike onVerifyFailed it leaves the
     * inputs and the keyboard untouched.
     */
    public void onError(ErrorInfo errorInfo) throws Exception {
        view.hideLoading();
    }
}
