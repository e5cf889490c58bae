/*
 * Binds the clear icon, the phone and code inputs, the get-code label and the next button of the
 * verify layout onto SetPayPwVerifyFragment's fields, and nulls all five on unbind.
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

public class SetPayPwVerifyFragment_ViewBinding implements Unbinder {
  private SetPayPwVerifyFragment target;

  @UiThread
  public SetPayPwVerifyFragment_ViewBinding(SetPayPwVerifyFragment target, View source) {
    this.target = target;

    // Each lookup throws at bind time when the id is absent or the view has another type, naming
    // the field in the message, so the layout must keep all five ids.
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.ivClear, "field 'ivClear'", AppCompatImageView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.editPhone, "field 'editPhone'", AppCompatEditText.class);
    target.editVerifyCode = Utils.findRequiredViewAsType(source, R.id.editVerifyCode, "field 'editVerifyCode'", AppCompatEditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tvGetCode, "field 'tvGetCode'", AppCompatTextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPayPwVerifyFragment target = this.target;
    // Because this.target is read into a local and then nulled, a second unbind hits this check
    // and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClear = null;
    target.editPhone = null;
    target.editVerifyCode = null;
    target.tvGetCode = null;
    target.tvNext = null;
  }
}
