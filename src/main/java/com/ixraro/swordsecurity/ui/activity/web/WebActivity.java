/*
 * Shows a web page whose URL and optional title arrive as the intent extras "url" and "title".
 * initView builds a WebViewEx in code, adds it to the bound flWeb frame, applies the settings,
 * attaches the page and chrome clients, clears the cache and loads the URL. PageClient keeps link
 * navigation inside this view and cancels loads that hit SSL errors; ChromeClient sets
 * loadFinished at full progress and uses the page title when none was passed.
 */
package com.ixraro.swordsecurity.ui.activity.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.ixraro.swordsecurity.R;
import com.ixraro.swordsecurity.ui.customview.WebViewEx;
import com.ixraro.swordsecurity.ui.mvp.MVPBaseActivity;

import unnamed.LogUtils;
import unnamed.WebPageView;

public class WebActivity extends MVPBaseActivity<WebPageView, WebPresenter> implements WebPageView {
    private static final String TAG = "log_sword_web";

    public FrameLayout flWeb;
    public boolean loadFinished;

    public WebViewEx webView;
    public String url;
    public String title;

    @Override
    public void handleIntent(@NonNull Intent intent) {
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        if (!TextUtils.isEmpty(title)) setTitleText(title);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        webView = new WebViewEx(this);
        webView.setLayoutParams(lp);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Index 0 places the web view behind any children flWeb already has from the layout.
        flWeb.addView(webView, 0);
        // Settings and clients are applied before loadUrl so the first load uses them.
        setupWebSettings();
        webView.setWebViewClient(new PageClient());
        webView.setWebChromeClient(new ChromeClient());
        // Passing true also deletes the disk cache, and LOAD_NO_CACHE below sends page loads to
        // the network instead of the cache.
        webView.clearCache(true);
        webView.loadUrl(url);
    }

    public final void setupWebSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= 21) {
            // Compatibility mode lets some insecure subresources load inside secure pages; the
            // call is guarded because the setting exists only from API 21.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    public class PageClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load on any certificate error, with no prompt shown.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Errors are only logged; the page shows no message for them.
            LogUtils.log(TAG, "error ----" + error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.log(TAG, "OverrideUrl url = " + url);
            // Loading the URL here and returning true keeps link navigation in this WebView
            // instead of passing it to another app.
            view.loadUrl(url);
            return true;
        }
    }

    public class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress runs from 0 to 100, so only a complete load sets the flag.
            if (newProgress == 100) {
                loadFinished = true;
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Only use the page title when no title was passed in
            if (TextUtils.isEmpty(WebActivity.this.title)) setTitleText(title);
        }
    }
}
