/*
 * Connects AboutActivity to its inflated layout. The constructor finds the version label and the
 * policy view, failing if either is missing, and routes policy taps to onClick through a listener
 * that drops rapid repeat taps. unbind reverses this once, clearing the fields and the listener so
 * the views no longer hold the activity.
 */
package com.ixraro.swordsecurity.ui.activity.about;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixraro.swordsecurity.R;

public class AboutActivity_ViewBinding implements Unbinder {
    public AboutActivity target;
    public View policyView;

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tv_policy, "method 'onClick'");
        this.policyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutActivity target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvVersion = null;
        this.policyView.setOnClickListener(null);
        this.policyView = null;
    }
}
