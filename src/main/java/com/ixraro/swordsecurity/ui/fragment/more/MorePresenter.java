/*
 * Presenter for the more screen; it adds nothing to the base view and lifecycle-owner bookkeeping.
 */
package com.ixraro.swordsecurity.ui.fragment.more;

import com.ixraro.swordsecurity.ui.mvp.BasePresenterImpl;

import unnamed.IMorePresenter;
import unnamed.IMoreView;

public class MorePresenter extends BasePresenterImpl<IMoreView> implements IMorePresenter {
}
