/*
 * Fills a TabView's icon, point image and point text fields from its inflated view tree and clears
 * them again on unbind. The constructor must run before the TabView uses those fields.
 */
package com.ixraro.swordsecurity.ui.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixraro.swordsecurity.R;

public class TabView_ViewBinding implements Unbinder {
    public TabView target;

    @UiThread
    public TabView_ViewBinding(TabView target, View source) {
        this.target = target;

        // Butter Knife's required lookup throws if the id is missing or the view is not of the
        // expected type, so a layout change shows up here at bind time.
        target.imgTabIcon = Utils.findRequiredViewAsType(source, R.id.img_tab_icon, "field 'imgTabIcon'", ImageView.class);
        target.imgTabPoint = Utils.findRequiredViewAsType(source, R.id.img_tab_point, "field 'imgTabPoint'", ImageView.class);
        target.tv_tab_point = Utils.findRequiredViewAsType(source, R.id.tv_tab_point, "field 'tv_tab_point'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TabView target = this.target;
        // Unbinding twice throws. The target reference is cleared before the fields so that a
        // second call cannot reach the view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgTabIcon = null;
        target.imgTabPoint = null;
        target.tv_tab_point = null;

    }
}
