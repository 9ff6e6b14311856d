/*
 * Displays a six-character dynamic code, a two-digit countdown of the seconds left in the minute,
 * and a progress bar that fills over each minute. After the storage permission request in onStart,
 * the presenter's background thread calls showCode and showCountdown. These post their work to the
 * handler so the views are not touched from that thread. A new code always restarts the progress
 * animation, while a countdown tick only starts it when none is running.
 */
package com.ixraro.swordsecurity.ui.fragment.aq;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixraro.swordsecurity.R;
import com.ixraro.swordsecurity.ui.mvp.MVPBaseFragment;

import java.util.ArrayList;

import unnamed.AqView;
import unnamed.PermissionHelper;
import unnamed.ScreenUtils;

public class AqFragment extends MVPBaseFragment<AqView, AqPresenter> implements AqView {

    public TextView tvCode1;
    public TextView tvCode2;
    public TextView tvCode3;
    public TextView tvCode4;
    public TextView tvCode5;
    public TextView tvCode6;
    public ProgressBar progressAq;
    public TextView tvCountdown;
    public TextView tvRefresh;

    /**
     * Static, so every instance shares one handler; initView replaces it and onDestroyView drops
     * every pending post on it.
     */
    public static Handler handler;
    public ArrayList<TextView> codeViews;
    public ObjectAnimator progressAnimator;
    public PermissionHelper permissionHelper;

    @Override
    public void handleArguments(Bundle arg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_aq;
    }

    @Override
    public void initView(@NonNull View rootView, Bundle savedInstanceState) {
        handler = new Handler();
        codeViews = new ArrayList<>();
        codeViews.add(tvCode1);
        codeViews.add(tvCode2);
        codeViews.add(tvCode3);
        codeViews.add(tvCode4);
        codeViews.add(tvCode5);
        codeViews.add(tvCode6);
        //动态设置控件大小
        int screenWidth = ScreenUtils.getScreenWidth();
        // On a 1080 px wide screen each box is 138 px wide (1080 × 0.128 = 138.24, truncated) and
        // 166 px high (138 × 1.2083334 = 166.75, truncated).
        int width = (int) (screenWidth * 0.128f);
        int height = (int) (width * 1.2083334f);
        setViewSize(tvCode1, width, height);
        setViewSize(tvCode2, width, height);
        setViewSize(tvCode3, width, height);
        setViewSize(tvCode4, width, height);
        setViewSize(tvCode5, width, height);
        setViewSize(tvCode6, width, height);
        if (getActivity() != null) {
            permissionHelper = new PermissionHelper(getActivity());
        }
    }

    public void onClick() {//点击校验时间
        presenter.verifyTime();
    }

    @Override
    public void showCode(String code) {
        handler.post(() -> {
            fillCodeViews(code);
            animateProgress(true);
        });
    }

    @Override
    public void showCountdown(String countdown) {
        handler.post(() -> {
            tvCountdown.setText(countdown);
            animateProgress(false);
        });
    }

    /**
     * 将dynamicCode填充到TextView
     *
     * @param dynamicCode 动态码
     */
    public final void fillCodeViews(String dynamicCode) {
        if (TextUtils.isEmpty(dynamicCode)) return;
        // Characters past the sixth are ignored; a shorter code updates only the first boxes and
        // leaves the rest showing earlier digits.
        for (int i = 0; i < dynamicCode.length(); i++) {
            if (i < 6) {
                codeViews.get(i).setText(String.valueOf(dynamicCode.charAt(i)));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes code and countdown updates still queued from the background thread so they do
        // not run after the view is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getActivity() != null) {
            if (permissionHelper == null) {
                permissionHelper = new PermissionHelper(getActivity());
            }
            // The code thread starts whether or not the permission is granted; a denial only shows
            // a toast.
            permissionHelper.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(permissionResult -> {
                if (permissionResult.denied) {
                    showToast("需要存储权限");
                }
                presenter.startOtpThread();
            });
        }
    }

    public final void animateProgress(boolean tick) {
        // With tick false (a countdown update) a running animation is left alone; with tick true
        // (a new code) it is always restarted.
        if (progressAnimator != null && progressAnimator.isRunning() && !tick) {//不在tick时判断动画是否在运行
            return;
        }

        float oldProgress = presenter.getProgress() / 100f;
        // At 99 or more the bar restarts from empty, and because progress was just reset to 0 the
        // duration below becomes a full 60000 ms.
        if (oldProgress >= 0.99) {
            oldProgress = 0;
            presenter.setProgress(0);
        }
        // The duration covers what is left of the minute: at progress 25 the bar runs from a
        // quarter of max to max over 60000 − 15000 = 45000 ms.
        long duration = 60000L - (long) (presenter.getProgress() * 60000L / 100f);
        if (duration == 0) duration = 60000L;
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
        progressAnimator = ObjectAnimator.ofInt(progressAq, "progress", (int) (oldProgress * progressAq.getMax()), progressAq.getMax());
        progressAnimator.setDuration(duration);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.start();
    }

    public final void setViewSize(TextView textView, int width, int height) {
        // The existing LayoutParams are edited in place, so the view must already have them from
        // inflation; getLayoutParams returns null otherwise.
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
    }
}
