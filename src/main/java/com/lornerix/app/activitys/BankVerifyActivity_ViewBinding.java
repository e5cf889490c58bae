/*
 * Fills BankVerifyActivity's seven annotated view fields by looking each one up by id, and nulls
 * them again on unbind. The one-argument constructor searches the window's decor view. Each
 * binding can be unbound only once.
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

public class BankVerifyActivity_ViewBinding implements Unbinder {
  private BankVerifyActivity target;

  @UiThread
  public BankVerifyActivity_ViewBinding(BankVerifyActivity target) {
    // The decor view contains the content set by setContentView, so this must run after the layout
    // is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankVerifyActivity_ViewBinding(BankVerifyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted field name
    // appears in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.ivClear, "field 'ivClear'", AppCompatImageView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.editPhone, "field 'editPhone'", AppCompatEditText.class);
    target.editVerifyCode = Utils.findRequiredViewAsType(source, R.id.editVerifyCode, "field 'editVerifyCode'", AppCompatEditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tvGetCode, "field 'tvGetCode'", AppCompatTextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so a second unbind fails at the check
    // above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivClear = null;
    target.editPhone = null;
    target.editVerifyCode = null;
    target.tvGetCode = null;
    target.tvNext = null;
  }
}
