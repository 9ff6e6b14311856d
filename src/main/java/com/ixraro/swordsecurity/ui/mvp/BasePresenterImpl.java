/*
 * Holds the view and lifecycle owner a presenter works with. The base activity and fragment set
 * both right after creating the presenter. In onDestroy they call detachView, which nulls both
 * references.
 */
package com.ixraro.swordsecurity.ui.mvp;

import androidx.lifecycle.LifecycleOwner;

import unnamed.IBasePresenter;
import unnamed.IBaseView;

public class BasePresenterImpl<V extends IBaseView> implements IBasePresenter<V> {

    public V view;

    public LifecycleOwner lifecycleOwner;

    public void attachView(V view) {
        this.view = view;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public void detachView() {
        view = null;
        lifecycleOwner = null;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }
}
