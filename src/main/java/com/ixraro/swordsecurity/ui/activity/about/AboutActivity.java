/*
 * Shows the about screen. After the base activity inflates the layout, the version label is filled
 * with the app's version name, and tapping the policy entry opens the privacy agreement in a web
 * page. The presenter does no work, and no intent extras are read.
 */
package com.ixraro.swordsecurity.ui.activity.about;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixraro.swordsecurity.R;
import com.ixraro.swordsecurity.ui.mvp.MVPBaseActivity;

import unnamed.AboutView;
import unnamed.Navigator;
import unnamed.AppUtils;

public class AboutActivity extends MVPBaseActivity<AboutView, AboutPresenter> implements AboutView {

    public TextView tvVersion;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void handleIntent(@NonNull Intent intent) {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        tvVersion.setText(getString(R.string.sword_version, AppUtils.getVersionName()));
    }

    public void onClick() {
        String url = "https://app.example/index.html#/privacyPolicy";
        Navigator.openWebPage(this, url, getString(R.string.cy_privacy_agreement));
    }
}
