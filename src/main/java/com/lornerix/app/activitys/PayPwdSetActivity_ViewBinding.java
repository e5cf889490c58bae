/*
 * Connects the title, back icon and option text views of PayPwdSetActivity's layout to its fields,
 * and nulls them again on unbind. Lookups start from the window's decor view unless a root view is
 * passed in, and each required id must exist with the expected type.
 */
package com.lornerix.app.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerix.app.R;

public class PayPwdSetActivity_ViewBinding implements Unbinder {
  private PayPwdSetActivity target;

  @UiThread
  public PayPwdSetActivity_ViewBinding(PayPwdSetActivity target) {
    // Uses the whole window as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPwdSetActivity_ViewBinding(PayPwdSetActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    target.tvOption = Utils.findRequiredViewAsType(source, R.id.tvOption, "field 'tvOption'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPwdSetActivity target = this.target;
    // Throws on a second call, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.tvOption = null;
  }
}
