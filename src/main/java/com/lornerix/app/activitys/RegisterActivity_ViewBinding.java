/*
 * Fills RegisterActivity's view fields from a view tree and later clears them. Construction looks
 * up each field by its layout id and casts it to the field's type. unbind sets the same fields to
 * null and works only once per instance.
 */
package com.lornerix.app.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerix.app.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field from the description text if the
    // id is not found under source or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    target.tvOption = Utils.findRequiredViewAsType(source, R.id.tvOption, "field 'tvOption'", AppCompatTextView.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tvProtocol, "field 'tvProtocol'", AppCompatTextView.class);
    target.checkProtocol = Utils.findRequiredViewAsType(source, R.id.checkProtocol, "field 'checkProtocol'", AppCompatCheckBox.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tvRegister, "field 'tvRegister'", AppCompatTextView.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.ivClear, "field 'ivClear'", AppCompatImageView.class);
    target.editVerifyCode = Utils.findRequiredViewAsType(source, R.id.editVerifyCode, "field 'editVerifyCode'", AppCompatEditText.class);
    target.editAccount = Utils.findRequiredViewAsType(source, R.id.editAccount, "field 'editAccount'", AppCompatEditText.class);
    target.editSetPw = Utils.findRequiredViewAsType(source, R.id.editSetPw, "field 'editSetPw'", AppCompatEditText.class);
    target.checkPwDisplay = Utils.findRequiredViewAsType(source, R.id.checkPwDisplay, "field 'checkPwDisplay'", AppCompatCheckBox.class);
    target.editPwAgain = Utils.findRequiredViewAsType(source, R.id.editPwAgain, "field 'editPwAgain'", AppCompatEditText.class);
    target.checkAgainDisplay = Utils.findRequiredViewAsType(source, R.id.checkAgainDisplay, "field 'checkAgainDisplay'", AppCompatCheckBox.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tvGetCode, "field 'tvGetCode'", AppCompatTextView.class);
    target.editRecommend = Utils.findRequiredViewAsType(source, R.id.editRecommend, "field 'editRecommend'", AppCompatEditText.class);
  }

  /**
   * A subclass that overrides unbind must call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // this.target is cleared right after the check, so a second unbind call throws here instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views.
    target.tvTitle = null;
    target.ivBack = null;
    target.tvOption = null;
    target.tvProtocol = null;
    target.checkProtocol = null;
    target.tvRegister = null;
    target.ivClear = null;
    target.editVerifyCode = null;
    target.editAccount = null;
    target.editSetPw = null;
    target.checkPwDisplay = null;
    target.editPwAgain = null;
    target.checkAgainDisplay = null;
    target.tvGetCode = null;
    target.editRecommend = null;
  }
}
