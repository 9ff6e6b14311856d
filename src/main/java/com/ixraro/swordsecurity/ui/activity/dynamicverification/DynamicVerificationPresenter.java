/*
 * Submits the serial and dynamic code for a bind type to the verify API, tied to the view's
 * lifecycle, and maps the reply onto the view. A final success completes the bind, a non-final
 * success routes to the next step, and a failure clears the inputs and shows the reply's message.
 */
package com.ixraro.swordsecurity.ui.activity.dynamicverification;

import android.text.TextUtils;

import com.ixraro.swordsecurity.entity.BindAccountResponse;
import com.ixraro.swordsecurity.entity.ErrorInfo;
import com.ixraro.swordsecurity.ui.mvp.BasePresenterImpl;

import unnamed.AccountApi;
import unnamed.DynamicVerificationPresenterContract;
import unnamed.DynamicVerificationView;
import unnamed.ErrorCallback;
import unnamed.PresenterErrorCallback;
import unnamed.ResponseCallback;

public class DynamicVerificationPresenter extends BasePresenterImpl<DynamicVerificationView> implements DynamicVerificationPresenterContract {
    public void submitVerification(int bindType, String account, String serial, String dynamicCode) {
        // For types 3 and 4 only the last four characters, lower-cased, are sent, so "ABCD1234EF"
        // becomes "34ef". Type 2 serials, and serials shorter than four characters, are sent
        // unchanged.
        if ((bindType == 3 || bindType == 4)
                && !TextUtils.isEmpty(serial) && serial.length() >= 4) {
            serial = serial.substring(serial.length() - 4).toLowerCase();  // 只取后四位并转为小写
        }
        AccountApi.verifyCode(getLifecycleOwner(), bindType, account, serial, dynamicCode)
                .subscribe(responseCallback, errorCallback);
    }

    public ResponseCallback<BindAccountResponse> responseCallback = response -> {
        if (response.isSuccess()) {
            if (response.isEnd()) {
                view.onBindSuccess();
            } else {
                view.onNextStep(response.getType(), response.getCn(), response.getSecretQuestion());
            }
        } else {
            // resetInput also hides the loading indicator that the activity showed before
            // submitting.
            view.resetInput();
            view.showToast(response.getBindMsg());
        }
    };

    public ErrorCallback errorCallback = new PresenterErrorCallback(this);

    public void onError(ErrorInfo errorInfo) throws Exception {
        view.hideLoading();
    }
}
