/*
 * Fills the three view fields of ClassificationFragment from the inflated layout and clears them
 * on unbind. The constructor looks up each id and casts it to the widget type the field expects.
 * After unbind the fragment's fields are null, and a second unbind throws.
 */
package com.lornerix.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerix.app.R;
import com.lornerix.app.widget.VerticalViewPager;
import com.lornerix.app.widget.verticaltablayout.VerticalTabLayout;
import com.youth.banner.Banner;

public class ClassificationFragment_ViewBinding implements Unbinder {
  private ClassificationFragment target;

  @UiThread
  public ClassificationFragment_ViewBinding(ClassificationFragment target, View source) {
    this.target = target;

    // A missing id or wrong type raises an exception naming the field, which stops binding right
    // away.
    target.verticalTabLayout = Utils.findRequiredViewAsType(source, R.id.verticalTabLayout, "field 'verticalTabLayout'", VerticalTabLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.verticalViewPager = Utils.findRequiredViewAsType(source, R.id.verticalViewPager, "field 'verticalViewPager'", VerticalViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassificationFragment target = this.target;
    // The target is nulled after this check, so only the first unbind clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verticalTabLayout = null;
    target.banner = null;
    target.verticalViewPager = null;
  }
}
