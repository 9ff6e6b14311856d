/*
 * Connects DynamicVerificationActivity to its inflated layout. The constructor fills the account
 * label, the type label, the serial and code fields and the confirm button, failing if any view is
 * missing or of the wrong type. It routes confirm taps to onClick through a listener that drops
 * rapid repeat taps. unbind may run once; it clears every field it set, and the listener, so the
 * views stop referencing the activity.
 */
package com.ixraro.swordsecurity.ui.activity.dynamicverification;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixraro.swordsecurity.R;

public class DynamicVerificationActivity_ViewBinding implements Unbinder {
    public DynamicVerificationActivity target;
    public View confirmView;

    @UiThread
    public DynamicVerificationActivity_ViewBinding(final DynamicVerificationActivity target, View source) {
        this.target = target;
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        target.tvBindType = Utils.findRequiredViewAsType(source, R.id.tv_bind_type, "field 'tvBindType'", TextView.class);
        target.editSerial = Utils.findRequiredViewAsType(source, R.id.edit_serial, "field 'editSerial'", EditText.class);
        target.editDynamicCode = Utils.findRequiredViewAsType(source, R.id.edit_dynamic_code, "field 'editDynamicCode'", EditText.class);
        // The confirm view serves as both the tvConfirm field and the click target. confirmView
        // keeps it so unbind can remove the listener.
        View view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        this.confirmView = view;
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
        DynamicVerificationActivity target = this.target;
        // Calling unbind twice throws here because target was already set to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvAccount = null;
        target.tvBindType = null;
        target.editSerial = null;
        target.editDynamicCode = null;
        target.tvConfirm = null;
        this.confirmView.setOnClickListener(null);
        this.confirmView = null;
    }
}
