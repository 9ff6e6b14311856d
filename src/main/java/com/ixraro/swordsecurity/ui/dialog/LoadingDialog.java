/*
 * Shows a spinning loading image in a dialog with no title, no background dim and a transparent
 * window background. onCreateDialog removes the title, onCreateView inflates the layout and starts
 * the endless rotation, and onStart adjusts the window once it exists.
 */
package com.ixraro.swordsecurity.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.ixraro.swordsecurity.R;

public class LoadingDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature has to be removed here, before any content is added to the dialog
        // window.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_loading, container, true);
        ImageView imgLoading = view.findViewById(R.id.img_loading);
        // Rotates a full turn around the image's own centre, given by the 0.5 relative pivots.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // The repeat settings give one turn per 1000 ms without end. RESTART jumps back to 0°,
        // which looks seamless because 360° equals 0°.
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);// 设置重复
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setInterpolator(new LinearInterpolator());// LinearInterpolator为匀速效果
        imgLoading.setAnimation(rotateAnimation);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is only ready once the dialog has started, so its appearance is set here
        // rather than in onCreateView.
        Window window = getDialog().getWindow();
        if (window != null) {
            // A dim amount of 0 leaves the screen behind the dialog undarkened.
            window.setDimAmount(0.0f);
            window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.transparent)));
        }
    }
}
