/*
 * Assigns PerformanceDetailFragment's two bound view fields from a root view and clears them again
 * on unbind.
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

public class PerformanceDetailFragment_ViewBinding implements Unbinder {
  private PerformanceDetailFragment target;

  @UiThread
  public PerformanceDetailFragment_ViewBinding(PerformanceDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerPerformance = Utils.findRequiredViewAsType(source, R.id.recyclerPerformance, "field 'recyclerPerformance'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerformanceDetailFragment target = this.target;
    // target is cleared before the fields, so calling unbind a second time throws
    // IllegalStateException instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerPerformance = null;
  }
}
