/*
 * Looks up the seven child views of TitleBarView by id and stores them in its fields, and nulls
 * them all on unbind. TitleBarView's constructor relies on this binding finishing before configure
 * touches the views.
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

public class TitleBarView_ViewBinding implements Unbinder {
    public TitleBarView target;

    @UiThread
    public TitleBarView_ViewBinding(TitleBarView target, View source) {
        this.target = target;

        // Each required lookup throws when the id is absent or has the wrong view type, so every
        // id here must exist in view_title_bar.
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_title_bar_back, "field 'imgBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_title, "field 'tvTitle'", TextView.class);
        target.imgRight1 = Utils.findRequiredViewAsType(source, R.id.img_title_bar_right1, "field 'imgRight1'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_right, "field 'tvRight'", TextView.class);
        target.imgRight2 = Utils.findRequiredViewAsType(source, R.id.img_title_bar_right2, "field 'imgRight2'", ImageView.class);
        // The line and the red point are bound as plain View, so any view type is accepted for
        // these two ids.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.viewRedPoint = Utils.findRequiredView(source, R.id.view_title_bar_red_point, "field 'viewRedPoint'");
    }

    @Override
    @CallSuper
    public void unbind() {
        TitleBarView target = this.target;
        // A second unbind throws instead of silently doing nothing. The target reference is
        // cleared before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.tvTitle = null;
        target.imgRight1 = null;
        target.tvRight = null;
        target.imgRight2 = null;
        target.viewLine = null;
        target.viewRedPoint = null;

    }
}
