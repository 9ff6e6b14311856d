/*
 * Binds SerialValueActivity's views from the inflated layout: it stores the serial text view in
 * the activity and routes debounced clicks on the copy control to the activity's onClick. unbind
 * clears the activity's field and the click listener, and may run only once.
 */
package com.ixraro.swordsecurity.ui.activity.serialvalue;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixraro.swordsecurity.R;

public class SerialValueActivity_ViewBinding implements Unbinder {
  public SerialValueActivity target;

  /**
   * Kept so unbind can detach the click listener from the copy control.
   */
  public View copyView;

  @UiThread
  public SerialValueActivity_ViewBinding(final SerialValueActivity target, View source) {
    this.target = target;

    View view;
    target.tvSerial = Utils.findRequiredViewAsType(source, R.id.tv_serial, "field 'tvSerial'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClick'");
    copyView = view;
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
    SerialValueActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSerial = null;

    copyView.setOnClickListener(null);
    copyView = null;
  }
}
