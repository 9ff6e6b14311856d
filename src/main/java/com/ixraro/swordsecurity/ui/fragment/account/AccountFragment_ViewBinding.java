/*
 * Connects AccountFragment to its layout: the constructor stores the list view in recyclerAccount
 * and routes taps on the refresh text to onClick, and unbind undoes both.
 */
package com.ixraro.swordsecurity.ui.fragment.account;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixraro.swordsecurity.R;

public class AccountFragment_ViewBinding implements Unbinder {
  public AccountFragment target;

  public View refreshView;

  @UiThread
  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerAccount = Utils.findRequiredViewAsType(source, R.id.recycler_account, "field 'recyclerAccount'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onClick'");
    refreshView = view;
    // The debouncing listener ignores a tap that follows the previous one too closely, so a quick
    // double tap does not start two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountFragment target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerAccount = null;

    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
