/*
 * Shows the updated privacy agreement, using the same agree, decline and link handling as the
 * first-time dialog. Here the body text can come from the fragment arguments, the link covers a
 * fixed range of characters, and every key event is swallowed. onAttach loads the highlight colour
 * before onCreateView needs it. onStart makes the dialog impossible to leave except through the
 * agree button. It also gives the window a transparent background and a width of 81.6 % of the
 * screen.
 */
package com.ixraro.swordsecurity.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixraro.swordsecurity.R;

import unnamed.Navigator;
import unnamed.ToastUtils;
import unnamed.ScreenUtils;

public class UserPrivacyAgreementUpdateDialog extends BaseDialogFragment implements View.OnClickListener {
    public static final String URL_PRIVACY_POLICY = "https://app.example/index.html#/privacyPolicy";

    public int highlightColor;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        highlightColor = ContextCompat.getColor(context, R.color.color_576B94);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_agree:
                // The dialog is dismissed before the listener runs, so the listener sees it
                // already closing.
                dismiss();
                if (agreeListener != null) {
                    agreeListener.onClick(v);
                }
                break;

            // Declining only shows a toast, and the dialog stays on screen.
            case R.id.tv_not_use:
                ToastUtils.show(getString(R.string.tip_need_agree_privacy_agreement));
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        setCancelable(false);
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_user_privacy_agreement_update, container);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvNotUse = view.findViewById(R.id.tv_not_use);
        TextView tvAgree = view.findViewById(R.id.tv_agree);
        tvNotUse.setOnClickListener(this);
        tvAgree.setOnClickListener(this);

        TextView tvMore = view.findViewById(R.id.tv_more_info);
        CharSequence text = tvMore.getText();
        SpannableString ss = new SpannableString(text);

        // Only characters 4 to 11 (eight characters, end exclusive) are coloured and linked,
        // whatever the length of the text.
        ss.setSpan(new ForegroundColorSpan(highlightColor), 4, 12,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Navigator.openWebPage(getContext(), URL_PRIVACY_POLICY, getString(R.string.cy_privacy_agreement));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
            }
        }, 4, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        tvMore.setMovementMethod(LinkMovementMethod.getInstance());
        tvMore.setText(ss);

        // With no arguments, the body keeps the layout's text. With arguments but no "data"
        // string, or a null one, Bundle.getString falls back to the user_privacy_agreement_detail
        // resource.
        Bundle bundle = getArguments();
        if (bundle != null) {
            tvContent.setText(bundle.getString("data", getString(R.string.user_privacy_agreement_detail)));
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        dialog.setCancelable(false);
        // Returning true consumes every key event, including back, so the agree button is the only
        // way out.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // For example, a 1080 px wide screen gives a dialog 881 px wide.
            layoutParams.width = (int) (ScreenUtils.getScreenWidth() * 0.816f);
            window.setAttributes(layoutParams);
        }
    }

    public View.OnClickListener agreeListener;

    public void setAgreeListener(View.OnClickListener agreeListener) {
        this.agreeListener = agreeListener;
    }
}
