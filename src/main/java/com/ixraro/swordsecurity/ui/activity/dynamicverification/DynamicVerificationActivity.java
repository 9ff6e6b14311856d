/*
 * Second bind step, where the user enters a serial and a dynamic code for the account passed in
 * the intent. The bind type from the intent picks the labels and hint shown, and which fields must
 * be filled before confirm is enabled. Confirm shows loading and hands both values to the
 * presenter, which calls back with success, a further step, or resetInput after a failed reply.
 * Success posts a BindEvent and closes the page, and a received BindEvent closes it too.
 */
package com.ixraro.swordsecurity.ui.activity.dynamicverification;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixraro.swordsecurity.R;
import com.ixraro.swordsecurity.entity.event.BindEvent;
import com.ixraro.swordsecurity.ui.mvp.MVPBaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ClipboardUtils;
import unnamed.DynamicVerificationView;
import unnamed.KeyboardUtil;
import unnamed.Navigator;

public class DynamicVerificationActivity extends MVPBaseActivity<DynamicVerificationView, DynamicVerificationPresenter> implements DynamicVerificationView {
    public TextView tvAccount;
    public TextView tvBindType;
    public EditText editSerial;
    public EditText editDynamicCode;
    public TextView tvConfirm;

    public String account;
    /**
     * 2, 3 or 4 select the labels and input rules below. Other values leave the layout's text as
     * it is and never change the confirm button's state.
     */
    public int bindType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_verification;
    }

    @Override
    public void handleIntent(@NonNull Intent intent) {
        account = intent.getStringExtra("data");
        // A missing type falls back to 3, where only the dynamic code is required.
        bindType = intent.getIntExtra("type", 3);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        tvAccount.setText(getString(R.string.bind_account_with, ClipboardUtils.maskAccount(account)));
        // inputWatcher is a field initializer, so it already exists here even though it is
        // declared further down.
        editSerial.addTextChangedListener(inputWatcher);
        editDynamicCode.addTextChangedListener(inputWatcher);
        KeyboardUtil.showKeyboard(this, editSerial);
        switch (bindType) {
            case 2:
                tvBindType.setText(R.string.hardware_sword_security);
                editSerial.setHint(R.string.please_input_serial_value);
                break;
            case 3:
                tvBindType.setText(R.string.app_hero);
                editSerial.setHint(R.string.please_input_hero_serial_value);
                break;
            case 4:
                tvBindType.setText(R.string.app_sword_security);
                editSerial.setHint(R.string.please_input_sword_serial_value);
                break;
        }
    }

    /**
     * Example: with type 3, typing only a code enables confirm; with type 2 or 4 the serial must
     * also be non-empty.
     */
    public TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            switch (bindType) {
                case 4:
                case 2:
                    tvConfirm.setEnabled(!TextUtils.isEmpty(editSerial.getText()) && !TextUtils.isEmpty(editDynamicCode.getText()));
                    break;
                case 3:
                    tvConfirm.setEnabled(!TextUtils.isEmpty(editDynamicCode.getText()));
                    break;
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindFinish(BindEvent event) {
        finish();
    }

    public void onClick() {
        showLoading();
        // Raw text is sent; the presenter shortens the serial for types 3 and 4.
        presenter.submitVerification(bindType, account, editSerial.getText().toString(), editDynamicCode.getText().toString());
    }

    @Override
    public void onBindSuccess() {
        hideLoading();
        showToast(R.string.bind_success);
        EventBus.getDefault().post(new BindEvent());
        finish();
    }

    /**
     * Clearing both fields re-runs inputWatcher, so confirm is disabled again for types 2, 3 and
     * 4.
     */
    @Override
    public void resetInput() {
        hideLoading();
        editSerial.setText("");
        editDynamicCode.setText("");
        // The keyboard goes to the serial field when it is visible, otherwise to the code field.
        if (editSerial.getVisibility() == View.VISIBLE) {
            KeyboardUtil.showKeyboard(this, editSerial);
        } else {
            KeyboardUtil.showKeyboard(this, editDynamicCode);
        }
    }

    /**
     * Same routing as the account page: types 2 to 4 open the overload that takes the type and cn,
     * and type 5 opens the one that takes cn and the secret question.
     */
    @Override
    public void onNextStep(int type, String cn, String secretQuestion) {
        switch (type) {
            case 2:
            case 3:
            case 4:
                Navigator.openBindPage(this, type, cn);
                break;
            case 5:
                Navigator.openBindPage(this, cn, secretQuestion);
                break;
        }
    }
}
