/*
 * Binds AccessSafeActivity's six views from a root view: three RelativeLayout rows, one image and
 * two text views. When no root is given, the activity window's decor view is used.
 */
package com.lornerix.app.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerix.app.R;

/**
 * Fills AccessSafeActivity's bound views by id; unbind() clears them and may run only once.
 */
public class AccessSafeActivity_ViewBinding implements Unbinder {
  private AccessSafeActivity target;

  @UiThread
  public AccessSafeActivity_ViewBinding(AccessSafeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccessSafeActivity_ViewBinding(AccessSafeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or its view has another
    // class, naming the field in the message; this happens for each of the six views in turn.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.relativeLoginPw = Utils.findRequiredViewAsType(source, R.id.relativeLoginPw, "field 'relativeLoginPw'", RelativeLayout.class);
    target.relativePhone = Utils.findRequiredViewAsType(source, R.id.relativePhone, "field 'relativePhone'", RelativeLayout.class);
    target.relativePayPw = Utils.findRequiredViewAsType(source, R.id.relativePayPw, "field 'relativePayPw'", RelativeLayout.class);
    target.tvPayPw = Utils.findRequiredViewAsType(source, R.id.tvPayPw, "field 'tvPayPw'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccessSafeActivity target = this.target;
    // A null target means the bindings were already cleared, so calling unbind twice throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null here, so the activity must not touch these views after
    // unbind.
    target.ivBack = null;
    target.tvTitle = null;
    target.relativeLoginPw = null;
    target.relativePhone = null;
    target.relativePayPw = null;
    target.tvPayPw = null;
  }
}
