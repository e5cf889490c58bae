/*
 * Binds LogisticsMessageActivity's four view fields, including the SwipeRefreshLayout, to views
 * found by id under a root view, and nulls them on unbind. The one-argument constructor takes the
 * window's decor view as root, so it works only after setContentView.
 */
package com.lornerix.app.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerix.app.R;

public class LogisticsMessageActivity_ViewBinding implements Unbinder {
  private LogisticsMessageActivity target;

  @UiThread
  public LogisticsMessageActivity_ViewBinding(LogisticsMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsMessageActivity_ViewBinding(LogisticsMessageActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    // A layout without a SwipeRefreshLayout under this id makes binding throw here instead of
    // failing later at setRefreshing.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.recyclerLogistics = Utils.findRequiredViewAsType(source, R.id.recyclerLogistics, "field 'recyclerLogistics'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsMessageActivity target = this.target;
    // Unbind works once; a repeat call throws, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.swipeRefresh = null;
    target.recyclerLogistics = null;
  }
}
