/*
 * Binds the delivery address picker's five view fields to views found by id under a source view
 * and clears them on unbind. The one-argument constructor uses the window's decor view as that
 * source, and a second unbind throws because the target is already cleared.
 */
package com.lornerix.app.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectDeliveryAddressActivity_ViewBinding implements Unbinder {
  private SelectDeliveryAddressActivity target;

  @UiThread
  public SelectDeliveryAddressActivity_ViewBinding(SelectDeliveryAddressActivity target) {
    // The decor view is the lookup root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDeliveryAddressActivity_ViewBinding(SelectDeliveryAddressActivity target,
      View source) {
    this.target = target;

    // Each id must resolve to a view of the stated class; the quoted field name labels the failure
    // if it does not.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.frameCreateAddress = Utils.findRequiredViewAsType(source, R.id.frameCreateAddress, "field 'frameCreateAddress'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerAddress = Utils.findRequiredViewAsType(source, R.id.recyclerAddress, "field 'recyclerAddress'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDeliveryAddressActivity target = this.target;
    // target is nulled before the fields are cleared, so repeating unbind fails here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.frameCreateAddress = null;
    target.refreshLayout = null;
    target.recyclerAddress = null;
  }
}
