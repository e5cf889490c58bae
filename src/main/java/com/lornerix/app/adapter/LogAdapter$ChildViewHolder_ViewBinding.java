/*
 * ButterKnife binder for LogAdapter.ChildViewHolder. It assigns the log-name and log-value text
 * views from the row to the holder, and unbind clears them once.
 */
package com.lornerix.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerix.app.R;

public class LogAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private LogAdapter.ChildViewHolder target;

  /**
   * Each lookup throws if its id is missing or is not an AppCompatTextView, with the field name in
   * the message.
   */
  @UiThread
  public LogAdapter$ChildViewHolder_ViewBinding(LogAdapter.ChildViewHolder target, View source) {
    this.target = target;

    target.tvLogName = Utils.findRequiredViewAsType(source, R.id.tvLogName, "field 'tvLogName'", AppCompatTextView.class);
    target.tvLogValue = Utils.findRequiredViewAsType(source, R.id.tvLogValue, "field 'tvLogValue'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogAdapter.ChildViewHolder target = this.target;
    // Prevents a double unbind; the target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLogName = null;
    target.tvLogValue = null;
  }
}
