/*
 * Binds the ten SettingActivity view fields to views found by id, and clears them again. The
 * one-argument constructor searches the activity window's decor view, while the two-argument one
 * searches any given root view. unbind works only once: it drops its reference to the activity
 * before nulling each field, so a second call fails the null check and throws.
 */
package com.lornerix.app.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerix.app.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error that names the quoted field if the id is missing or the view
    // has a different type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.relativeAccessSafe = Utils.findRequiredViewAsType(source, R.id.relativeAccessSafe, "field 'relativeAccessSafe'", RelativeLayout.class);
    target.switchPush = Utils.findRequiredViewAsType(source, R.id.switchPush, "field 'switchPush'", SwitchCompat.class);
    target.relativeVersion = Utils.findRequiredViewAsType(source, R.id.relativeVersion, "field 'relativeVersion'", RelativeLayout.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", AppCompatTextView.class);
    target.relativeFeedback = Utils.findRequiredViewAsType(source, R.id.relativeFeedback, "field 'relativeFeedback'", RelativeLayout.class);
    target.relativeAbout = Utils.findRequiredViewAsType(source, R.id.relativeAbout, "field 'relativeAbout'", RelativeLayout.class);
    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tvLogout, "field 'tvLogout'", AppCompatTextView.class);
    target.relativeKeFu = Utils.findRequiredViewAsType(source, R.id.relativeKeFu, "field 'relativeKeFu'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind hit the check above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.relativeAccessSafe = null;
    target.switchPush = null;
    target.relativeVersion = null;
    target.tvVersion = null;
    target.relativeFeedback = null;
    target.relativeAbout = null;
    target.tvLogout = null;
    target.relativeKeFu = null;
  }
}
