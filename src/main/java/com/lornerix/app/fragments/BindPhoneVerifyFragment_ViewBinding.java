/*
 * Fills the five view fields of BindPhoneVerifyFragment from the inflated layout and clears them
 * again on unbind. The constructor looks up each id in source and casts it to the field's type.
 * The fields are set straight on the target, so they must stay package-visible.
 */
package com.lornerix.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerix.app.R;

public class BindPhoneVerifyFragment_ViewBinding implements Unbinder {
  private BindPhoneVerifyFragment target;

  @UiThread
  public BindPhoneVerifyFragment_ViewBinding(BindPhoneVerifyFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or wrong type raises an exception whose message names
    // the given field.
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.ivClear, "field 'ivClear'", AppCompatImageView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.editPhone, "field 'editPhone'", AppCompatEditText.class);
    target.editVerifyCode = Utils.findRequiredViewAsType(source, R.id.editVerifyCode, "field 'editVerifyCode'", AppCompatEditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tvGetCode, "field 'tvGetCode'", AppCompatTextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneVerifyFragment target = this.target;
    // A null target marks this binding as already unbound, so a second unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClear = null;
    target.editPhone = null;
    target.editVerifyCode = null;
    target.tvGetCode = null;
    target.tvNext = null;
  }
}
