/*
 * Finds the nine views that SpreadPerformanceFragment needs by id in the inflated layout and
 * writes them into its fields. They are typed as the refresh layout, the list, a relative layout
 * and six texts, and each lookup requires the view to exist with that type. unbind clears the same
 * nine fields and the fragment reference, so afterwards the fragment sees null in each of them.
 */
package com.lornerix.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SpreadPerformanceFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null marks the bindings as cleared.
   */
  private SpreadPerformanceFragment target;

  @UiThread
  public SpreadPerformanceFragment_ViewBinding(SpreadPerformanceFragment target, View source) {
    this.target = target;

    // source must be the root of the inflated layout, since every id below is looked up within it.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerRealTime = Utils.findRequiredViewAsType(source, R.id.recyclerRealTime, "field 'recyclerRealTime'", RecyclerView.class);
    target.tvPerformanceReport = Utils.findRequiredViewAsType(source, R.id.tvPerformanceReport, "field 'tvPerformanceReport'", AppCompatTextView.class);
    target.relativeRealTime = Utils.findRequiredViewAsType(source, R.id.relativeRealTime, "field 'relativeRealTime'", RelativeLayout.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", AppCompatTextView.class);
    target.tvAddedAmount = Utils.findRequiredViewAsType(source, R.id.tvAddedAmount, "field 'tvAddedAmount'", AppCompatTextView.class);
    target.tvWeekAmount = Utils.findRequiredViewAsType(source, R.id.tvWeekAmount, "field 'tvWeekAmount'", AppCompatTextView.class);
    target.tvMonthAmount = Utils.findRequiredViewAsType(source, R.id.tvMonthAmount, "field 'tvMonthAmount'", AppCompatTextView.class);
    target.tvYearAmount = Utils.findRequiredViewAsType(source, R.id.tvYearAmount, "field 'tvYearAmount'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpreadPerformanceFragment target = this.target;
    // A second unbind throws IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerRealTime = null;
    target.tvPerformanceReport = null;
    target.relativeRealTime = null;
    target.tvAmount = null;
    target.tvAddedAmount = null;
    target.tvWeekAmount = null;
    target.tvMonthAmount = null;
    target.tvYearAmount = null;
  }
}
