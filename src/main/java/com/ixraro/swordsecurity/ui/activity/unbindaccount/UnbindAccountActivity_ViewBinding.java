/*
 * Binds UnbindAccountActivity's password field and unbind button from the inflated layout and
 * routes debounced clicks on the button to onClick. The button view is stored both as the
 * activity's tvUnbind and in unbindView, so unbind can still remove its listener after clearing
 * the activity's references. A second unbind call throws IllegalStateException.
 */
package com.ixraro.swordsecurity.ui.activity.unbindaccount;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixraro.swordsecurity.R;

public class UnbindAccountActivity_ViewBinding implements Unbinder {
  public UnbindAccountActivity target;

  public View unbindView;

  @UiThread
  public UnbindAccountActivity_ViewBinding(final UnbindAccountActivity target, View source) {
    this.target = target;

    View view;
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_unbind, "field 'tvUnbind' and method 'onClick'");
    // castView checks that the view found by id is a TextView before it is stored.
    target.tvUnbind = Utils.castView(view, R.id.tv_unbind, "field 'tvUnbind'", TextView.class);
    unbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    UnbindAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPwd = null;
    target.tvUnbind = null;

    unbindView.setOnClickListener(null);
    unbindView = null;
  }
}
