/*
 * Extends WebView so that every URL passed to loadUrl is logged and a NullPointerException from
 * that call is printed instead of propagating. Any exception from setOverScrollMode is swallowed
 * silently.
 */
package com.ixraro.swordsecurity.ui.customview;

import android.content.Context;
import android.webkit.WebView;

import unnamed.LogUtils;

public class WebViewEx extends WebView {

    public WebViewEx(Context context) {
        super(context);
    }

    @Override
    public void loadUrl(String url) {
        LogUtils.log("log_sword_web", "loadUrl url = " + url);
        try {
            super.loadUrl(url);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setOverScrollMode(int mode) {
        try {
            super.setOverScrollMode(mode);
        } catch (Exception e) {
        }
    }

}
