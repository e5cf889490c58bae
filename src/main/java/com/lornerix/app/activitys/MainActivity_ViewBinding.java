/*
 * Binds MainActivity's eight view fields to the views with matching ids under a given root and
 * clears them again on unbind. findRequiredViewAsType fails with an error naming the field when a
 * view is missing or has the wrong type.
 */
package com.lornerix.app.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerix.app.R;
import com.lornerix.app.widget.CustomViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The window's decor view is the root, so the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.relativeBar = Utils.findRequiredViewAsType(source, R.id.relativeBar, "field 'relativeBar'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    target.frameSearch = Utils.findRequiredViewAsType(source, R.id.frameSearch, "field 'frameSearch'", FrameLayout.class);
    target.ivNotice = Utils.findRequiredViewAsType(source, R.id.ivNotice, "field 'ivNotice'", AppCompatImageView.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.ivScan, "field 'ivScan'", AppCompatImageView.class);
    target.ivBad = Utils.findRequiredViewAsType(source, R.id.ivBad, "field 'ivBad'", AppCompatImageView.class);
    target.linearRoot = Utils.findRequiredViewAsType(source, R.id.linearRoot, "field 'linearRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.relativeBar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.frameSearch = null;
    target.ivNotice = null;
    target.ivScan = null;
    target.ivBad = null;
    target.linearRoot = null;
  }
}
