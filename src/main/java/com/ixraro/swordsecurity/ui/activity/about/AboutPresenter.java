/*
 * Presenter for the about screen; it adds nothing to the base presenter's behaviour.
 */
package com.ixraro.swordsecurity.ui.activity.about;

import com.ixraro.swordsecurity.ui.mvp.BasePresenterImpl;

import unnamed.AboutPresenterContract;
import unnamed.AboutView;

public class AboutPresenter extends BasePresenterImpl<AboutView> implements AboutPresenterContract {
}
