/*
 * Fills ResetPwVerifyActivity's five bound view fields with views looked up by id and clears them
 * again on unbind. The one-argument constructor takes the activity's window as the view tree to
 * search.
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

public class ResetPwVerifyActivity_ViewBinding implements Unbinder {
  private ResetPwVerifyActivity target;

  @UiThread public ResetPwVerifyActivity_ViewBinding(ResetPwVerifyActivity target) {
    // Searches under the window's decor view, so setContentView must already have run, as setup
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPwVerifyActivity_ViewBinding(ResetPwVerifyActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view is of
    // another type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.tvOption = Utils.findRequiredViewAsType(source, R.id.tvOption, "field 'tvOption'", AppCompatTextView.class);
    target.editOldPw = Utils.findRequiredViewAsType(source, R.id.editOldPw, "field 'editOldPw'", AppCompatEditText.class);
    target.tvForgetPw = Utils.findRequiredViewAsType(source, R.id.tvForgetPw, "field 'tvForgetPw'", AppCompatTextView.class);
  }

  @Override @CallSuper public void unbind() {
    ResetPwVerifyActivity target = this.target;
    // Because target is cleared before the fields, a second unbind throws. After the first one,
    // the activity no longer holds these views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvOption = null;
    target.editOldPw = null;
    target.tvForgetPw = null;
  }
}
