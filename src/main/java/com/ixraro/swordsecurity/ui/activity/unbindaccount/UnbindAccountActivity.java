/*
 * Asks for a password to unbind the account given in the intent extra "data" and passes both to
 * the presenter, which answers through onPwdError or onUnbindSuccess. pwdWatcher enables the
 * unbind button whenever the password field has text and disables it when the field is empty. On
 * success it posts an UnbindEvent on the default EventBus and closes; on a wrong password it
 * clears the field and raises the keyboard again.
 */
package com.ixraro.swordsecurity.ui.activity.unbindaccount;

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
import com.ixraro.swordsecurity.entity.event.UnbindEvent;
import com.ixraro.swordsecurity.ui.mvp.MVPBaseActivity;

import org.greenrobot.eventbus.EventBus;

import unnamed.KeyboardUtil;
import unnamed.UnbindAccountView;

public class UnbindAccountActivity extends MVPBaseActivity<UnbindAccountView, UnbindAccountPresenter> implements UnbindAccountView {

    public EditText editPwd;

    public TextView tvUnbind;

    /**
     * Null when the intent carries no "data" extra.
     */
    public String account;

    @Override
    public void handleIntent(@NonNull Intent intent) {
        account = intent.getStringExtra("data");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_unbind_account;
    }

    @Override
    public void initView(View root, Bundle savedInstanceState) {
        // Registered here, once the views are bound, because the watcher reads editPwd and writes
        // tvUnbind.
        editPwd.addTextChangedListener(pwdWatcher);
        KeyboardUtil.showKeyboard(this, editPwd);
    }

    public void onClick() {
        // The loading indicator shown here is hidden by either result callback or by the
        // presenter's onError.
        showLoading();
        presenter.unbindAccount(account, editPwd.getText().toString());
    }

    @Override
    public void onPwdError() {
        hideLoading();
        showToast(R.string.input_pwd_error);
        // Clearing the field also fires pwdWatcher, which disables the unbind button until a new
        // password is typed.
        editPwd.setText("");
        KeyboardUtil.showKeyboard(this, editPwd);
    }

    @Override
    public void onUnbindSuccess() {
        hideLoading();
        showToast(R.string.unbind_success);
        EventBus.getDefault().post(new UnbindEvent());
        finish();
    }

    public TextWatcher pwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            tvUnbind.setEnabled(!TextUtils.isEmpty(editPwd.getText()));
        }
    };
}
