/*
 * Fills each view field of RecommendProductActivity by looking up its ID under a root view, and
 * sets the fields back to null on unbind. The one-argument constructor takes the window's decor
 * view as that root, so the content view must be set first. A missing ID or a view of another type
 * makes findRequiredViewAsType throw, with the description string naming the field.
 */
package com.lornerix.app.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lornerix.app.R;
import com.lornerix.app.widget.CustomViewPager;
import com.youth.banner.Banner;

public class RecommendProductActivity_ViewBinding implements Unbinder {
  private RecommendProductActivity target;

  @UiThread
  public RecommendProductActivity_ViewBinding(RecommendProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendProductActivity_ViewBinding(RecommendProductActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    // The banner is bound like every other field, even when no ad placement is later used.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.ctLayout = Utils.findRequiredViewAsType(source, R.id.ctLayout, "field 'ctLayout'", CollapsingToolbarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendProductActivity target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.banner = null;
    target.ctLayout = null;
  }
}
