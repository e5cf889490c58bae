/*
 * Assigns LoginActivity's six view fields from a layout by id, checking each for presence and
 * type, and unbind nulls them all again. The constructor that takes only the target uses the
 * activity's decor view as the search root.
 */
package com.lornerix.app.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerix.app.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that as its already-unbound marker.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is missing from the layout or
    // the view is of another type.
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tvLogin, "field 'tvLogin'", AppCompatTextView.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tvRegister, "field 'tvRegister'", AppCompatTextView.class);
    target.tvForgetPw = Utils.findRequiredViewAsType(source, R.id.tvForgetPw, "field 'tvForgetPw'", AppCompatTextView.class);
    target.checkInvisible = Utils.findRequiredViewAsType(source, R.id.checkInvisible, "field 'checkInvisible'", AppCompatCheckBox.class);
    target.editPw = Utils.findRequiredViewAsType(source, R.id.editPw, "field 'editPw'", AppCompatEditText.class);
    target.editAccount = Utils.findRequiredViewAsType(source, R.id.editAccount, "field 'editAccount'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above rejects a repeated unbind.
    this.target = null;

    target.tvLogin = null;
    target.tvRegister = null;
    target.tvForgetPw = null;
    target.checkInvisible = null;
    target.editPw = null;
    target.editAccount = null;
  }
}
