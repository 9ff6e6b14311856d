/*
 * Binds SecurityVerificationActivity's layout the way ButterKnife's generated binders do. The
 * constructor assigns llVerificationType, tvVerity and llVerificationDetail to the activity's
 * fields. It routes clicks on tv_verity and on the four method views to target.onClick through
 * DebouncingOnClickListener. References to the five clickable views are kept here, so unbind can
 * detach their listeners after the activity's fields are cleared.
 */
package com.ixraro.swordsecurity.ui.activity.securityverification;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixraro.swordsecurity.R;

public class SecurityVerificationActivity_ViewBinding implements Unbinder {
    public SecurityVerificationActivity target;

    /**
     * Only tv_verity is also stored on the activity; the four method views are reachable only
     * through these fields.
     */
    public View verityView;
    public View identityView;
    public View superPwdView;
    public View questionView;
    public View emailView;

    @UiThread
    public SecurityVerificationActivity_ViewBinding(final SecurityVerificationActivity target, View source) {
        this.target = target;

        target.llVerificationType = Utils.findRequiredViewAsType(source, R.id.ll_verification_type, "field 'llVerificationType'", LinearLayout.class);
        // One lookup serves both the field and the click listener, and castView checks that it is
        // a TextView.
        View verityView = Utils.findRequiredView(source, R.id.tv_verity, "field 'tvVerity' and method 'onClick'");
        target.tvVerity = Utils.castView(verityView, R.id.tv_verity, "field 'tvVerity'", TextView.class);
        this.verityView = verityView;
        // The debouncing listener ignores further clicks until its reset posted to the main thread
        // runs, so a fast double tap on verify does not trigger onClick twice in a row.
        verityView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.llVerificationDetail = Utils.findRequiredViewAsType(source, R.id.ll_verification_detail, "field 'llVerificationDetail'", LinearLayout.class);
        // Found at construction, before any ViewStub is inflated. Of the two views that share
        // R.id.tv_question, this is therefore the method selector and not the questionText inside
        // the question panel.
        View verifyIdentityView = Utils.findRequiredView(source, R.id.tv_identity, "method 'onClick'");
        this.identityView = verifyIdentityView;
        verifyIdentityView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        View verifySuperPwdView = Utils.findRequiredView(source, R.id.tv_super_pwd, "method 'onClick'");
        this.superPwdView = verifySuperPwdView;
        verifySuperPwdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        View verifyQuestionView = Utils.findRequiredView(source, R.id.tv_question, "method 'onClick'");
        this.questionView = verifyQuestionView;
        verifyQuestionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        View verifyEmailView = Utils.findRequiredView(source, R.id.tv_email, "method 'onClick'");
        this.emailView = verifyEmailView;
        verifyEmailView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SecurityVerificationActivity target = this.target;
        // Clearing target first makes a second unbind throw rather than running the detach steps
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llVerificationType = null;
        target.tvVerity = null;
        target.llVerificationDetail = null;

        // The anonymous listeners capture target, so detaching them stops the views from holding
        // the activity after unbind.
        verityView.setOnClickListener(null);
        this.verityView = null;

        identityView.setOnClickListener(null);
        this.identityView = null;

        superPwdView.setOnClickListener(null);
        this.superPwdView = null;

        questionView.setOnClickListener(null);
        this.questionView = null;

        emailView.setOnClickListener(null);
        this.emailView = null;
    }
}
