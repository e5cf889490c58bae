/*
 * Connects PayPwEditActivity's eight @BindView fields to views found by id, and releases them in
 * unbind. The one-argument constructor searches the activity window's decor view, and the
 * two-argument constructor searches the given source. Each lookup must find a view of the declared
 * class, so the layout set in the activity's setup must contain all eight ids.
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

public class PayPwEditActivity_ViewBinding implements Unbinder {
  private PayPwEditActivity target;

  @UiThread
  public PayPwEditActivity_ViewBinding(PayPwEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPwEditActivity_ViewBinding(PayPwEditActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view cannot be cast
    // to the class given, naming the field in its message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.editPw = Utils.findRequiredViewAsType(source, R.id.editPw, "field 'editPw'", AppCompatEditText.class);
    // The checkboxes are bound alongside their EditTexts. The activity attaches its toggle
    // listeners in setupListener, so that registration depends on this binding having run first.
    target.checkPwDisplay = Utils.findRequiredViewAsType(source, R.id.checkPwDisplay, "field 'checkPwDisplay'", AppCompatCheckBox.class);
    target.editPwAgain = Utils.findRequiredViewAsType(source, R.id.editPwAgain, "field 'editPwAgain'", AppCompatEditText.class);
    target.checkAgainDisplay = Utils.findRequiredViewAsType(source, R.id.checkAgainDisplay, "field 'checkAgainDisplay'", AppCompatCheckBox.class);
    target.tvOption = Utils.findRequiredViewAsType(source, R.id.tvOption, "field 'tvOption'", AppCompatTextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPwEditActivity target = this.target;
    // target is nulled before the fields, so a repeated unbind throws here instead of clearing the
    // activity's fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.editPw = null;
    target.checkPwDisplay = null;
    target.editPwAgain = null;
    target.checkAgainDisplay = null;
    target.tvOption = null;
    target.tvPhone = null;
  }
}
