/*
 * Connects LeaveMessageActivity's seven view fields to its layout and releases them. Views are
 * looked up by id and class under the given root or the window's decor view. unbind nulls the
 * target and the same seven fields, and refuses a second call with IllegalStateException.
 */
package com.lornerix.app.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerix.app.R;

public class LeaveMessageActivity_ViewBinding implements Unbinder {
  private LeaveMessageActivity target;

  @UiThread
  public LeaveMessageActivity_ViewBinding(LeaveMessageActivity target) {
    // The content view must be set first, because lookups start at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveMessageActivity_ViewBinding(LeaveMessageActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvOption = Utils.findRequiredViewAsType(source, R.id.tvOption, "field 'tvOption'", AppCompatTextView.class);
    target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tvWordCount, "field 'tvWordCount'", AppCompatTextView.class);
    // editMsg must be an AppCompatEditText and linearStatus a LinearLayout. A mismatch or a
    // missing id fails here, with the quoted field text in the message.
    target.editMsg = Utils.findRequiredViewAsType(source, R.id.editMsg, "field 'editMsg'", AppCompatEditText.class);
    target.relativeLeaveMsg = Utils.findRequiredViewAsType(source, R.id.relativeLeaveMsg, "field 'relativeLeaveMsg'", RelativeLayout.class);
    target.linearStatus = Utils.findRequiredViewAsType(source, R.id.linearStatus, "field 'linearStatus'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind throw, and the local copy then clears each
    // view field.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvOption = null;
    target.tvWordCount = null;
    target.editMsg = null;
    target.relativeLeaveMsg = null;
    target.linearStatus = null;
  }
}
