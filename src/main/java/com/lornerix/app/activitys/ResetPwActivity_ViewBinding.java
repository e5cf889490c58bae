/*
 * Fills ResetPwActivity's eight bound view fields with views looked up by id and clears them again
 * on unbind. The one-argument constructor searches the activity's window; the two-argument one
 * searches any given view tree.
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

public class ResetPwActivity_ViewBinding implements Unbinder {
  private ResetPwActivity target;

  @UiThread public ResetPwActivity_ViewBinding(ResetPwActivity target) {
    // Searches under the window's decor view, so the layout must already be set, as setup does
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPwActivity_ViewBinding(ResetPwActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view is of another type. The casts must match the declared field types, such as
    // AppCompatCheckBox for the two display toggles.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.editPw = Utils.findRequiredViewAsType(source, R.id.editPw, "field 'editPw'", AppCompatEditText.class);
    target.checkPwDisplay = Utils.findRequiredViewAsType(source, R.id.checkPwDisplay, "field 'checkPwDisplay'", AppCompatCheckBox.class);
    target.editPwAgain = Utils.findRequiredViewAsType(source, R.id.editPwAgain, "field 'editPwAgain'", AppCompatEditText.class);
    target.checkAgainDisplay = Utils.findRequiredViewAsType(source, R.id.checkAgainDisplay, "field 'checkAgainDisplay'", AppCompatCheckBox.class);
    target.tvOption = Utils.findRequiredViewAsType(source, R.id.tvOption, "field 'tvOption'", AppCompatTextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", AppCompatTextView.class);
  }

  @Override @CallSuper public void unbind() {
    ResetPwActivity target = this.target;
    // Because target is cleared before the fields, a second unbind throws. After the first one,
    // the activity no longer holds any of the eight views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.editPw = null;
    target.checkPwDisplay = null;
    target.editPwAgain = null;
    target.checkAgainDisplay = null;
    target.tvOption = null;
    target.tvMobile = null;
  }
}
