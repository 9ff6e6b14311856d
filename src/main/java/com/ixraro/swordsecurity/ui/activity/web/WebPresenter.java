package com.ixraro.swordsecurity.ui.activity.web;

import com.ixraro.swordsecurity.ui.mvp.BasePresenterImpl;

import unnamed.WebContract;
import unnamed.WebPageView;

/**
 * Presenter for the web screen; its body adds nothing to the base presenter.
 */
public class WebPresenter extends BasePresenterImpl<WebPageView> implements WebContract {
}
