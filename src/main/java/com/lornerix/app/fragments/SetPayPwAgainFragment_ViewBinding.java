/*
 * Binds the account label and password input of the re-entry layout onto SetPayPwAgainFragment's
 * fields, and nulls them on unbind; a second unbind throws.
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

public class SetPayPwAgainFragment_ViewBinding implements Unbinder {
  private SetPayPwAgainFragment target;

  @UiThread
  public SetPayPwAgainFragment_ViewBinding(SetPayPwAgainFragment target, View source) {
    this.target = target;

    // Throws at bind time when the id is absent or the view is not of the requested type, so both
    // views must exist in fragment_set_paypw_again.
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", AppCompatTextView.class);
    target.editPw = Utils.findRequiredViewAsType(source, R.id.editPw, "field 'editPw'", CustomPasswordInputView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPayPwAgainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccount = null;
    target.editPw = null;
  }
}
