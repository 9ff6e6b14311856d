/*
 * Runs the launch screen: it shows the privacy-policy dialogs and then moves on to MainActivity.
 * onCreate finishes this copy at once when the launch only re-enters an existing task. onStart
 * runs the privacy flow only on the first start of this instance. If the policy was already
 * agreed, a newer server version, an error or an accepted update dialog all lead to
 * postStartMainActivity. That method needs the handler that initView creates. If the policy was
 * never agreed, accepting the first dialog starts MainActivity at once, and onDestroy drops any
 * delayed start still pending.
 */
package com.ixraro.swordsecurity.ui.activity.launcher;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixraro.swordsecurity.R;
import com.ixraro.swordsecurity.ui.activity.main.MainActivity;
import com.ixraro.swordsecurity.ui.mvp.MVPBaseActivity;

import unnamed.AccountApi;
import unnamed.DialogUtil;
import unnamed.LauncherView;
import unnamed.TokenStore;

public class LauncherActivity extends MVPBaseActivity<LauncherView, LauncherPresenter> implements LauncherView {
    /**
     * Cleared on the first onStart, so coming back from the background runs onStart again without
     * repeating the privacy flow.
     */
    public boolean firstStart = true;
    public Handler handler;

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        handler = new Handler();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When a launcher tap only brings an existing instance to the front, this copy closes
        // rather than running the privacy flow a second time.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // A MAIN/LAUNCHER start that is not the task root means the app's task already holds other
        // activities, so this extra launcher closes and the existing screen shows.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (firstStart) {
            firstStart = false;
            // Read before branching because it serves both as the request argument and as the
            // baseline that the server version must exceed.
            int version = TokenStore.getPrivacyVersion();
            if (TokenStore.isPrivacyAgreed()) {
                //获取《用户隐私保护和个人信息保护政策》的版本
                AccountApi.getPrivacyAgreement(this, version).subscribe(resp -> {
                    // For example, stored 3 and server 4 shows the update dialog; server 3, a
                    // failed response or null data skips straight to the delayed start.
                    if (resp.isSuccess() && resp.getData() != null && resp.getData().getVersion() > version) {
                        //提示用户阅读更新的《用户隐私保护和个人信息保护政策》
                        DialogUtil.showPrivacyUpdateDialog(getSupportFragmentManager(), resp.getData().getText(), v -> {
                            //如果用户同意，保存当前版本到本地缓存
                            TokenStore.savePrivacyVersion(resp.getData().getVersion());
                            postStartMainActivity();
                        });
                    } else {
                        postStartMainActivity();
                    }
                }, error -> postStartMainActivity());
            } else {
                //获取《用户隐私保护和个人信息保护政策》的版本
                AccountApi.getPrivacyAgreement(this, version).subscribe(resp -> {
                    // On this path the response only records the server version, so a later start
                    // compares against it; the result does not gate the dialog below.
                    if (resp.isSuccess() && resp.getData() != null) {
                        TokenStore.savePrivacyVersion(resp.getData().getVersion());
                    }
                });
                // Shown without waiting for the version request, so the version may be saved
                // before or after the user accepts.
                DialogUtil.showPrivacyDialog(getSupportFragmentManager(), v -> {
                    //同意开启
                    TokenStore.setPrivacyAgreed();
                    // Unlike the agreed path, no 500 ms delay is applied here.
                    startMainActivity();
                });
            }
        }
    }

    @Override
    public void handleIntent(@NonNull Intent intent) {

    }

    /**
     * Finishing here keeps the launch screen out of the back stack behind MainActivity.
     */
    public final void startMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    public final void postStartMainActivity() {
        // Needs handler from initView to be non-null; the 500 ms callback is removed in onDestroy.
        handler.postDelayed(this::startMainActivity, 500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving or recreating this screen within the 500 ms drops the pending switch.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_launch;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }
}
