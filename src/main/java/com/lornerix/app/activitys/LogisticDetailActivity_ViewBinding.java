/*
 * Binds LogisticDetailActivity's six view fields to views found by id under a root view, and
 * clears them on unbind. The one-argument constructor uses the window's decor view as that root,
 * so the layout must already be set; unbind may run only once.
 */
package com.lornerix.app.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerix.app.R;

public class LogisticDetailActivity_ViewBinding implements Unbinder {
  private LogisticDetailActivity target;

  @UiThread
  public LogisticDetailActivity_ViewBinding(LogisticDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticDetailActivity_ViewBinding(LogisticDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.recyclerLogistics = Utils.findRequiredViewAsType(source, R.id.recyclerLogistics, "field 'recyclerLogistics'", RecyclerView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", AppCompatTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", AppCompatTextView.class);
    target.tvLogisticsNo = Utils.findRequiredViewAsType(source, R.id.tvLogisticsNo, "field 'tvLogisticsNo'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticDetailActivity target = this.target;
    // A second unbind throws rather than silently doing nothing, and target is cleared first so
    // this instance is spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.recyclerLogistics = null;
    target.tvCompany = null;
    target.tvDate = null;
    target.tvLogisticsNo = null;
  }
}
