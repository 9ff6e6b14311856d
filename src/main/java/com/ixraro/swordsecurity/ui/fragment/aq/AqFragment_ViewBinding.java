/*
 * Binds AqFragment's six code boxes, progress bar, countdown and refresh text from the layout. It
 * also wires taps on the refresh text to onClick, which starts the presenter's time check. unbind
 * clears every bound field and the listener and may run only once, because a second call throws
 * IllegalStateException.
 */
package com.ixraro.swordsecurity.ui.fragment.aq;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixraro.swordsecurity.R;

public class AqFragment_ViewBinding implements Unbinder {
  public AqFragment target;

  public View refreshView;

  @UiThread
  public AqFragment_ViewBinding(final AqFragment target, View source) {
    this.target = target;

    View view;
    target.tvCode1 = Utils.findRequiredViewAsType(source, R.id.tv_code1, "field 'tvCode1'", TextView.class);
    target.tvCode2 = Utils.findRequiredViewAsType(source, R.id.tv_code2, "field 'tvCode2'", TextView.class);
    target.tvCode3 = Utils.findRequiredViewAsType(source, R.id.tv_code3, "field 'tvCode3'", TextView.class);
    target.tvCode4 = Utils.findRequiredViewAsType(source, R.id.tv_code4, "field 'tvCode4'", TextView.class);
    target.tvCode5 = Utils.findRequiredViewAsType(source, R.id.tv_code5, "field 'tvCode5'", TextView.class);
    // initView puts these six fields into codeViews in this order, so tv_code1 shows the code's
    // first character and tv_code6 its sixth.
    target.tvCode6 = Utils.findRequiredViewAsType(source, R.id.tv_code6, "field 'tvCode6'", TextView.class);
    target.progressAq = Utils.findRequiredViewAsType(source, R.id.progress_aq, "field 'progressAq'", ProgressBar.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    // One lookup serves both the tvRefresh field and the click handler; refreshView keeps the view
    // so unbind can still remove the listener after tvRefresh is set to null.
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    refreshView = view;
    // The debouncing listener ignores a tap that follows another too closely, so one double tap
    // does not send two time checks.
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
    AqFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCode1 = null;
    target.tvCode2 = null;
    target.tvCode3 = null;
    target.tvCode4 = null;
    target.tvCode5 = null;
    target.tvCode6 = null;
    target.progressAq = null;
    target.tvCountdown = null;
    target.tvRefresh = null;

    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
