/*
 * Binds the account label and password input of fragment_set_paypw onto SetPayPwFragment's fields,
 * and nulls them on unbind; a second unbind throws.
 */
package com.lornerix.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerix.app.R;
import com.lornerix.app.widget.CustomPasswordInputView;

public class SetPayPwFragment_ViewBinding implements Unbinder {
  private SetPayPwFragment target;

  @UiThread
  public SetPayPwFragment_ViewBinding(SetPayPwFragment target, View source) {
    this.target = target;

    // Each call fails at bind time if its id is missing or the view has another type, so renaming
    // an id means updating both the layout and this class.
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", AppCompatTextView.class);
    target.editPw = Utils.findRequiredViewAsType(source, R.id.editPw, "field 'editPw'", CustomPasswordInputView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPayPwFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccount = null;
    target.editPw = null;
  }
}
