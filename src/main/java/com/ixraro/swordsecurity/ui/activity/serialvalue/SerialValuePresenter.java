/*
 * Presenter for the serial screen; its body adds nothing to the base presenter.
 */
package com.ixraro.swordsecurity.ui.activity.serialvalue;

import com.ixraro.swordsecurity.ui.mvp.BasePresenterImpl;

import unnamed.SerialValueContract;
import unnamed.SerialValueView;

public class SerialValuePresenter extends BasePresenterImpl<SerialValueView> implements SerialValueContract {
}
