/*
 * Shows a privacy agreement dialog that cannot be cancelled and waits until the user agrees. The
 * highlight colour is read in onAttach, before onCreateView uses it to colour and link the tail of
 * the "more info" text. Tapping agree dismisses the dialog and then runs the optional
 * agreeListener. Tapping the other button only shows a toast, so the dialog stays open. onStart
 * sizes the window to a share of the screen width and sets its background.
 */
package com.ixraro.swordsecurity.ui.dialog;

import android.app.Dialog;
import android.content.Context;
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

public class UserPrivacyAgreementDialog extends BaseDialogFragment implements View.OnClickListener {
    public static final String URL_PRIVACY_POLICY = "https://app.example/index.html#/privacyPolicy";


    public int highlightColor;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fragments attach before they create their view, so this colour is ready when the span is
        // built.
        highlightColor = ContextCompat.getColor(context, R.color.color_576B94);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_agree:
                dismiss();
                if (agreeListener != null) {
                    agreeListener.onClick(v);
                }
                break;

            // Declining does not close the dialog; the only exit through these buttons is the
            // agree button.
            case R.id.tv_not_use:
                ToastUtils.show(getString(R.string.tip_need_agree_privacy_agreement));
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Together with the second setCancelable call in onStart, this blocks dismissal by the
        // back key or an outside tap.
        setCancelable(false);
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_user_privacy_agreement, container);
        TextView tvNotUse = view.findViewById(R.id.tv_not_use);
        TextView tvAgree = view.findViewById(R.id.tv_agree);
        tvNotUse.setOnClickListener(this);
        tvAgree.setOnClickListener(this);

        TextView tvMore = view.findViewById(R.id.tv_more_info);
        CharSequence text = tvMore.getText();
        SpannableString ss = new SpannableString(text);

        // Everything from character 10 to the end is coloured and made tappable. For example, a
        // 24-character text gives 14 highlighted characters, positions 10 to 23.
        ss.setSpan(new ForegroundColorSpan(highlightColor), 10, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Navigator.openWebPage(getContext(), URL_PRIVACY_POLICY, getString(R.string.cy_privacy_agreement));
            }

            // Overriding this with an empty body stops ClickableSpan's default link styling from
            // being applied, so the span keeps the ForegroundColorSpan colour above.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
            }
        }, 10, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpan.
        tvMore.setMovementMethod(LinkMovementMethod.getInstance());
        tvMore.setText(ss);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.color_000000_al_ad)));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The dialog takes 81.6 % of the screen width; a 1080 px screen gives (int) 881.28 =
            // 881 px.
            layoutParams.width = (int) (ScreenUtils.getScreenWidth() * 0.816f);
            window.setAttributes(layoutParams);
        }
    }

    public View.OnClickListener agreeListener;

    public void setAgreeListener(View.OnClickListener agreeListener) {
        this.agreeListener = agreeListener;
    }
}
