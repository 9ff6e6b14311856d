package com.ixraro.swordsecurity.ui.activity.web;

import com.ixraro.swordsecurity.ui.mvp.BasePresenterImpl;

import unnamed.WebContract;
import unnamed.WebView2;

/**
 * Adds nothing to the base presenter. All page loading happens in WebActivity.
 */
public class WebPresenter extends BasePresenterImpl<WebView2> implements WebContract {
}
