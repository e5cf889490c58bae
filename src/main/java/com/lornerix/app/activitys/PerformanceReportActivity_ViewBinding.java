/*
 * Generated ButterKnife binder for PerformanceReportActivity. Its constructor resolves ten views
 * by id, in the order the activity declares them, and assigns each to the matching field. unbind()
 * releases all ten and marks the binder as used. The activity's fields cannot be private because
 * this class writes them directly from the same package.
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

public class PerformanceReportActivity_ViewBinding implements Unbinder {
  private PerformanceReportActivity target;

  @UiThread
  public PerformanceReportActivity_ViewBinding(PerformanceReportActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have been
    // called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerformanceReportActivity_ViewBinding(PerformanceReportActivity target,
      View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    // The three rows are bound as RelativeLayout; a layout using another view type for these ids
    // fails here at bind time, not later on click.
    target.relativeWeek = Utils.findRequiredViewAsType(source, R.id.relativeWeek, "field 'relativeWeek'", RelativeLayout.class);
    target.relativeMonth = Utils.findRequiredViewAsType(source, R.id.relativeMonth, "field 'relativeMonth'", RelativeLayout.class);
    target.relativeYear = Utils.findRequiredViewAsType(source, R.id.relativeYear, "field 'relativeYear'", RelativeLayout.class);
    // tvAmount through tvYearPerformance are the five views the report response fills.
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", AppCompatTextView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tvOrderCount, "field 'tvOrderCount'", AppCompatTextView.class);
    target.tvWeekPerformance = Utils.findRequiredViewAsType(source, R.id.tvWeekPerformance, "field 'tvWeekPerformance'", AppCompatTextView.class);
    target.tvMonthPerformance = Utils.findRequiredViewAsType(source, R.id.tvMonthPerformance, "field 'tvMonthPerformance'", AppCompatTextView.class);
    target.tvYearPerformance = Utils.findRequiredViewAsType(source, R.id.tvYearPerformance, "field 'tvYearPerformance'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerformanceReportActivity target = this.target;
    // Guards against a double unbind: target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected even while the activity object is
    // still held.
    target.ivBack = null;
    target.tvTitle = null;
    target.relativeWeek = null;
    target.relativeMonth = null;
    target.relativeYear = null;
    target.tvAmount = null;
    target.tvOrderCount = null;
    target.tvWeekPerformance = null;
    target.tvMonthPerformance = null;
    target.tvYearPerformance = null;
  }
}
