/*
 * Finds the done button in an inflated view by its id and stores it on the fragment. unbind nulls
 * that field, and a second unbind throws because the target is already gone.
 */
package com.lornerix.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerix.app.R;

public class BindPhoneSuccFragment_ViewBinding implements Unbinder {
  private BindPhoneSuccFragment target;

  @UiThread
  public BindPhoneSuccFragment_ViewBinding(BindPhoneSuccFragment target, View source) {
    this.target = target;

    target.tvDone = Utils.findRequiredViewAsType(source, R.id.tvDone, "field 'tvDone'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneSuccFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDone = null;
  }
}
