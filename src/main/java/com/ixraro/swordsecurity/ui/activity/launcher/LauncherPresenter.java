/*
 * Launch-screen presenter with no members of its own; everything comes from BasePresenterImpl
 * typed to LauncherView.
 */
package com.ixraro.swordsecurity.ui.activity.launcher;

import com.ixraro.swordsecurity.ui.mvp.BasePresenterImpl;

import unnamed.LauncherContract;
import unnamed.LauncherView;

public class LauncherPresenter extends BasePresenterImpl<LauncherView> implements LauncherContract {
}
