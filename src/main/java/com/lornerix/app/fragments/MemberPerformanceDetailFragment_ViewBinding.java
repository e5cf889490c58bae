/*
 * Binds and clears the two view fields of MemberPerformanceDetailFragment: the refresh layout and
 * the list. Each lookup requires its id in the source view and casts the view to the field's type.
 * unbind nulls the target first, so a second call throws, and then releases both views.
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

public class MemberPerformanceDetailFragment_ViewBinding implements Unbinder {
  private MemberPerformanceDetailFragment target;

  @UiThread
  public MemberPerformanceDetailFragment_ViewBinding(MemberPerformanceDetailFragment target,
      View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerPerformance = Utils.findRequiredViewAsType(source, R.id.recyclerPerformance, "field 'recyclerPerformance'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberPerformanceDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerPerformance = null;
  }
}
