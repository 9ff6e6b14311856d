/*
 * Connects BindAccountActivity to its inflated layout. The constructor fills the account, password
 * and next-button fields, failing if a view is missing or of the wrong type, and routes
 * next-button taps to onClick through a listener that drops rapid repeat taps. unbind may run
 * once; it clears the fields and the listener so the views stop referencing the activity.
 */
package com.ixraro.swordsecurity.ui.activity.bindaccount;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixraro.swordsecurity.R;

public class BindAccountActivity_ViewBinding implements Unbinder {
    public BindAccountActivity target;
    public View nextView;

    @UiThread
    public BindAccountActivity_ViewBinding(final BindAccountActivity target, View source) {
        this.target = target;
        target.editAccount = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'editAccount'", EditText.class);
        target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
        // The next button is looked up once and serves as both the tvNext field and the click
        // target. It is kept in nextView so unbind can detach its listener.
        View view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        this.nextView = view;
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
        BindAccountActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.editAccount = null;
        target.editPwd = null;
        target.tvNext = null;
        this.nextView.setOnClickListener(null);
        this.nextView = null;
    }
}
