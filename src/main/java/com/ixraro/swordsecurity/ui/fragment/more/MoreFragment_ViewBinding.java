/*
 * Connects MoreFragment's two tappable views to its onClick and later disconnects them. The
 * constructor finds each required view by id in source, keeps it in a field, and sets a
 * DebouncingOnClickListener that forwards the tapped view to target. unbind nulls target first,
 * removes both listeners and drops the view references, so the instance can be unbound only once.
 */
package com.ixraro.swordsecurity.ui.fragment.more;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixraro.swordsecurity.R;

public class MoreFragment_ViewBinding implements Unbinder {
    public MoreFragment target;

    public View serialView;
    public View aboutView;

    @UiThread
    public MoreFragment_ViewBinding(final MoreFragment target, View source) {
        this.target = target;

        View view;
        // Fails at bind time if the layout has no such id; the description names the method the
        // view is bound for.
        view = Utils.findRequiredView(source, R.id.tv_serial, "method 'onClick'");
        serialView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_about, "method 'onClick'");
        aboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target marks bindings that were already released, so a second unbind throws
        // instead of touching the cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        serialView.setOnClickListener(null);
        serialView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
    }
}
