/*
 * Connects FindPwActivity's @BindView fields to the views in its layout: the constructor looks
 * each view up by id and assigns it, and unbind sets every field back to null.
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

public class FindPwActivity_ViewBinding implements Unbinder {
  private FindPwActivity target;

  @UiThread
  public FindPwActivity_ViewBinding(FindPwActivity target) {
    // With no root given, lookups start at the activity window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPwActivity_ViewBinding(FindPwActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the view tree or the view is not of
    // the requested class; the quoted field name goes into that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.ivClear, "field 'ivClear'", AppCompatImageView.class);
    target.editAccount = Utils.findRequiredViewAsType(source, R.id.editAccount, "field 'editAccount'", AppCompatEditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tvGetCode, "field 'tvGetCode'", AppCompatTextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", AppCompatTextView.class);
    target.editVerifyCode = Utils.findRequiredViewAsType(source, R.id.editVerifyCode, "field 'editVerifyCode'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPwActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.ivClear = null;
    target.editAccount = null;
    target.tvGetCode = null;
    target.tvSubmit = null;
    target.editVerifyCode = null;
  }
}
