/*
 * Connects the views of PayPwEditVerifyActivity's layout to that activity's fields, and later
 * clears those fields again. The one-argument constructor uses the window's decor view as the
 * search root and passes it to the two-argument constructor. That constructor looks up each id
 * under the root, casts the view to the field's type and assigns it. unbind drops the stored
 * target first and then nulls all six fields.
 */
package com.lornerix.app.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerix.app.R;

public class PayPwEditVerifyActivity_ViewBinding implements Unbinder {
  private PayPwEditVerifyActivity target;

  @UiThread
  public PayPwEditVerifyActivity_ViewBinding(PayPwEditVerifyActivity target) {
    // The decor view is the root of the whole window, so any view set through setContentView can
    // be found under it; the content view must therefore be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPwEditVerifyActivity_ViewBinding(PayPwEditVerifyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // is of another type, so the layout must hold all six views.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", AppCompatTextView.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tvGetCode, "field 'tvGetCode'", AppCompatTextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", AppCompatTextView.class);
    target.editVerifyCode = Utils.findRequiredViewAsType(source, R.id.editVerifyCode, "field 'editVerifyCode'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPwEditVerifyActivity target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be freed together with the window, while the activity
    // object may live on.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvPhone = null;
    target.tvGetCode = null;
    target.tvNext = null;
    target.editVerifyCode = null;
  }
}
