/*
 * Binds the refresh layout and the product list of the recommended-product fragment onto its
 * fields, and clears them on unbind; a second unbind throws because the target is already null.
 */
package com.lornerix.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecommendProductFragment_ViewBinding implements Unbinder {
  private RecommendProductFragment target;

  @UiThread
  public RecommendProductFragment_ViewBinding(RecommendProductFragment target, View source) {
    this.target = target;

    // Fails at bind time if the id is missing or the view has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerProduct = Utils.findRequiredViewAsType(source, R.id.recyclerProduct, "field 'recyclerProduct'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerProduct = null;
  }
}
