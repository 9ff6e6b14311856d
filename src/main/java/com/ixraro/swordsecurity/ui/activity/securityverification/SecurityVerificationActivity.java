/*
 * Lets the user pick one of four verification methods and submit the input to the presenter.
 * verificationType is the shared state here. The show* methods set it to 10–13, and it then
 * decides which lazily inflated panel is visible and which fields the text watcher checks to
 * enable tvVerity. It also picks the presenter call onClick makes and the field that gets the
 * keyboard after a failure. handleIntent supplies data, which every request carries, and question,
 * which fills the question panel. Results return through onBindSuccess, onVerifyFailed and
 * onNextVerification, and any BindEvent delivered to bindFinish finishes the screen.
 */
package com.ixraro.swordsecurity.ui.activity.securityverification;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixraro.swordsecurity.R;
import com.ixraro.swordsecurity.entity.event.BindEvent;
import com.ixraro.swordsecurity.ui.mvp.MVPBaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.KeyboardUtil;
import unnamed.Navigator;
import unnamed.SecurityVerificationView;

public class SecurityVerificationActivity extends MVPBaseActivity<SecurityVerificationView, SecurityVerificationPresenter> implements SecurityVerificationView {
    public View identityLayout;
    public View superPwdLayout;
    public View questionLayout;
    public View emailLayout;

    public LinearLayout llVerificationType;
    public TextView tvVerity;
    public LinearLayout llVerificationDetail;

    public EditText nameEdit;
    public EditText idCardEdit;
    public EditText superPwdEdit;
    public EditText emailEdit;
    public EditText answerEdit;
    public TextView questionText;

    //0：未选择，10：证件，11：万能密码，12：密保问题，13：邮箱
    public int verificationType;
    /**
     * Intent extra passed unchanged to every presenter call; null when the extra is absent.
     */
    public String data;
    /**
     * Shown in questionText each time the question panel opens; TextView shows nothing for null.
     */
    public String question;

    /**
     * ThreadMode.MAIN delivers the event on the main thread, where finish must be called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindFinish(BindEvent event) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back from a detail panel resets the type to 0 and returns to the method list instead of
        // leaving; only from the list does it close the screen.
        if (verificationType != 0) {
            verificationType = 0;
            llVerificationType.setVisibility(View.VISIBLE);
            llVerificationDetail.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        // The title-bar arrow goes through onBackPressed, so it also steps back from a detail
        // panel first.
        getTitleBar().getImgBack().setOnClickListener(v1 -> onBackPressed());
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_identity:
                showIdentityVerification();
                break;
            case R.id.tv_super_pwd:
                showSuperPwdVerification();
                break;
            case R.id.tv_question:
                showQuestionVerification();
                break;
            case R.id.tv_email:
                showEmailVerification();
                break;
            // If verificationType is 0 or outside 10–13, no presenter call is made after
            // showLoading.
            case R.id.tv_verity:
                showLoading();
                switch (verificationType) {
                    case 10:
                        // Name comes before the ID number here; the presenter reverses them when
                        // joining.
                        presenter.verifyIdentity(data, nameEdit.getText().toString(), idCardEdit.getText().toString());
                        break;
                    case 12:
                        presenter.verifyAnswer(data, answerEdit.getText().toString());
                        break;
                    case 11:
                        presenter.verifySuperPwd(data, superPwdEdit.getText().toString());
                        break;
                    case 13:
                        presenter.verifyEmail(data, emailEdit.getText().toString());
                        break;
                }
                break;
        }
    }

    public final void showIdentityVerification() {
        verificationType = 10;
        hideAllLayouts();
        // A ViewStub inflates only once, so the field caches the inflated panel and later calls
        // reuse it along with its fields and watcher.
        if (identityLayout == null) {
            identityLayout = ((ViewStub) findViewById(R.id.layout_verification_identity)).inflate();
            nameEdit = identityLayout.findViewById(R.id.edit_name);
            idCardEdit = identityLayout.findViewById(R.id.edit_id_card);

            // A single watcher serves every panel; it branches on verificationType, which is why
            // the type is set before any text changes.
            nameEdit.addTextChangedListener(textWatcher);
            idCardEdit.addTextChangedListener(textWatcher);
        }
        identityLayout.setVisibility(View.VISIBLE);
        // Clearing the text fires afterTextChanged with type already 10, which disables tvVerity
        // until both fields are filled again.
        nameEdit.setText("");
        idCardEdit.setText("");
        KeyboardUtil.showKeyboard(this, nameEdit);
        llVerificationType.setVisibility(View.GONE);
        llVerificationDetail.setVisibility(View.VISIBLE);
    }

    public final void showSuperPwdVerification() {
        verificationType = 11;
        hideAllLayouts();
        if (superPwdLayout == null) {
            superPwdLayout = ((ViewStub) findViewById(R.id.layout_verification_super_pwd)).inflate();
            superPwdEdit = superPwdLayout.findViewById(R.id.edit_super_pwd);

            superPwdEdit.addTextChangedListener(textWatcher);
        }
        superPwdLayout.setVisibility(View.VISIBLE);
        superPwdEdit.setText("");
        KeyboardUtil.showKeyboard(this, superPwdEdit);
        llVerificationType.setVisibility(View.GONE);
        llVerificationDetail.setVisibility(View.VISIBLE);
    }

    public final void showQuestionVerification() {
        verificationType = 12;
        hideAllLayouts();
        if (questionLayout == null) {
            questionLayout = ((ViewStub) findViewById(R.id.layout_verification_question)).inflate();
            answerEdit = questionLayout.findViewById(R.id.edit_answer);
            answerEdit.addTextChangedListener(textWatcher);
            questionText = questionLayout.findViewById(R.id.tv_question);
        }
        questionLayout.setVisibility(View.VISIBLE);
        questionText.setText(question);
        answerEdit.setText("");
        KeyboardUtil.showKeyboard(this, answerEdit);
        llVerificationType.setVisibility(View.GONE);
        llVerificationDetail.setVisibility(View.VISIBLE);
    }

    public final void showEmailVerification() {
        verificationType = 13;
        hideAllLayouts();
        if (emailLayout == null) {
            emailLayout = ((ViewStub) findViewById(R.id.layout_verification_email)).inflate();
            emailEdit = emailLayout.findViewById(R.id.edit_email);

            emailEdit.addTextChangedListener(textWatcher);
        }
        emailLayout.setVisibility(View.VISIBLE);
        emailEdit.setText("");
        KeyboardUtil.showKeyboard(this, emailEdit);
        llVerificationType.setVisibility(View.GONE);
        llVerificationDetail.setVisibility(View.VISIBLE);
    }

    /**
     * Hides whichever panel was shown before so only the current type's panel is visible; panels
     * never inflated are null and skipped.
     */
    public final void hideAllLayouts() {
        if (identityLayout != null) {
            identityLayout.setVisibility(View.GONE);
        }
        if (superPwdLayout != null) {
            superPwdLayout.setVisibility(View.GONE);
        }
        if (questionLayout != null) {
            questionLayout.setVisibility(View.GONE);
        }
        if (emailLayout != null) {
            emailLayout.setVisibility(View.GONE);
        }
    }

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // For example, type 10 with name "abc" and an empty ID disables tvVerity, while both
            // non-empty enables it; type 0 leaves it unchanged.
            switch (verificationType) {
                case 10:
                    tvVerity.setEnabled(!TextUtils.isEmpty(nameEdit.getText()) && !TextUtils.isEmpty(idCardEdit.getText()));
                    break;
                case 12:
                    tvVerity.setEnabled(!TextUtils.isEmpty(answerEdit.getText()));
                    break;
                case 11:
                    tvVerity.setEnabled(!TextUtils.isEmpty(superPwdEdit.getText()));
                    break;
                case 13:
                    tvVerity.setEnabled(!TextUtils.isEmpty(emailEdit.getText()));
                    break;
            }
        }
    };

    @Override
    public void handleIntent(@NonNull Intent intent) {
        // Both extras are read here and may be null; the show* methods use them later.
        data = intent.getStringExtra("data");
        question = intent.getStringExtra("question");
    }

    @Override
    public void onBindSuccess() {
        hideLoading();
        // Posted before finishing so that any other subscriber receiving BindEvent can react to
        // the completed bind.
        EventBus.getDefault().post(new BindEvent());
        finish();
    }

    @Override
    public void onVerifyFailed() {
        hideLoading();
        // Clearing the inputs makes the watcher disable tvVerity for the current type, and the
        // keyboard then returns to that type's first field.
        clearInputs();
        // Only the current type's field is used here; it was inflated when the type was set, while
        // other panels' fields may still be null.
        switch (verificationType) {
            case 10:
                KeyboardUtil.showKeyboard(this, nameEdit);
                break;
            case 11:
                KeyboardUtil.showKeyboard(this, superPwdEdit);
                break;
            case 12:
                KeyboardUtil.showKeyboard(this, answerEdit);
                break;
            case 13:
                KeyboardUtil.showKeyboard(this, emailEdit);
                break;
        }
    }

    @Override
    public void onNextVerification(int nextType, String cn, String question) {
        hideLoading();
        // Types 2, 3 and 4 go to the dynamic-code page (Navigator.openBindPage), and type 5 opens
        // another screen of this kind with the new question. Any other type only hides loading and
        // stays here.
        if (nextType != 2 && nextType != 3 && nextType != 4) {
            if (nextType == 5) {
                Navigator.openBindPage(this, cn, question);
            }
        } else {
            Navigator.openBindPage(this, nextType, cn);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_security_verification;
    }

    /**
     * Clears the inputs of every inflated panel, not just the current one; fields of panels never
     * inflated are null and skipped.
     */
    public final void clearInputs() {
        if (nameEdit != null) {
            nameEdit.setText("");
        }
        if (idCardEdit != null) {
            idCardEdit.setText("");
        }
        if (superPwdEdit != null) {
            superPwdEdit.setText("");
        }
        if (emailEdit != null) {
            emailEdit.setText("");
        }
        if (answerEdit != null) {
            answerEdit.setText("");
        }
    }
}
