/*
 * Binds MainActivity's views the way ButterKnife's generated binders do. The constructor finds
 * fl_container_main and tab_main in source and assigns them to the activity's fields.
 * findRequiredViewAsType fails if either id is missing or has the wrong type.
 */
package com.ixraro.swordsecurity.ui.activity.main;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixraro.swordsecurity.R;
import com.ixraro.swordsecurity.ui.customview.TabLayoutView;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.flContainerMain = Utils.findRequiredViewAsType(source, R.id.fl_container_main, "field 'flContainerMain'", FrameLayout.class);
        target.tabMain = Utils.findRequiredViewAsType(source, R.id.tab_main, "field 'tabMain'", TabLayoutView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flContainerMain = null;
        target.tabMain = null;
    }
}
