/*
 * Finds the change button and the phone label in an inflated view by their ids and stores them on
 * the fragment's fields. unbind nulls both fields and clears the target, so a repeated unbind
 * throws instead of silently passing.
 */
package com.lornerix.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerix.app.R;

public class BindPhoneTipFragment_ViewBinding implements Unbinder {
  private BindPhoneTipFragment target;

  @UiThread
  public BindPhoneTipFragment_ViewBinding(BindPhoneTipFragment target, View source) {
    this.target = target;

    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tvChange, "field 'tvChange'", AppCompatTextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneTipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChange = null;
    target.tvPhone = null;
  }
}
