/*
 * Collects an account and password to start binding an account. The next button is enabled only
 * while both fields hold text. Tapping it sends the trimmed values to the presenter, which calls
 * back with either success or the next verification step. Success shows a toast, posts a BindEvent
 * and closes the screen. Any open page that receives that event on the main thread closes as well,
 * which ends the whole bind flow.
 */
package com.ixraro.swordsecurity.ui.activity.bindaccount;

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

import unnamed.BindAccountView;
import unnamed.KeyboardUtil;
import unnamed.Navigator;

public class BindAccountActivity extends MVPBaseActivity<BindAccountView, BindAccountPresenter> implements BindAccountView {

    public EditText editAccount;
    public EditText editPwd;
    public TextView tvNext;

    /**
     * Shared by both fields, so a change in either one re-checks the pair.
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
            tvNext.setEnabled(!TextUtils.isEmpty(editAccount.getText()) && !TextUtils.isEmpty(editPwd.getText()));
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_account;
    }

    @Override
    public void handleIntent(@NonNull Intent intent) {
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        editAccount.addTextChangedListener(inputWatcher);
        editPwd.addTextChangedListener(inputWatcher);
        KeyboardUtil.showKeyboard(this, editAccount);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindFinish(BindEvent event) {
        finish();
    }

    /**
     * Leading and trailing spaces are removed before the values reach the presenter.
     */
    public void onClick() {
        String account = editAccount.getText().toString().trim();
        String pwd = editPwd.getText().toString().trim();
        presenter.bindAccount(account, pwd);
    }

    /**
     * Types 2, 3 and 4 open the bind page overload that takes the type and cn, and type 5 opens
     * the overload that takes cn and the secret question. Any other type only hides the loading
     * indicator.
     */
    @Override
    public void onNextStep(int type, String cn, String secretQuestion) {
        hideLoading();
        switch (type) {
            case 2:case 3:case 4:
                Navigator.openBindPage(this, type, cn);
                break;
            case 5:
                Navigator.openBindPage(this, cn, secretQuestion);
                break;
        }
    }

    @Override
    public void onBindSuccess() {
        hideLoading();
        showToast(R.string.bind_success);
        EventBus.getDefault().post(new BindEvent());
        finish();
    }
}
