/*
 * Binds the four annotated view fields of SpreadPersonFragment to views found by id in the
 * inflated layout, and clears them again on unbind.
 */
package com.lornerix.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SpreadPersonFragment_ViewBinding implements Unbinder {
  private SpreadPersonFragment target;

  @UiThread
  public SpreadPersonFragment_ViewBinding(SpreadPersonFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerRealTime = Utils.findRequiredViewAsType(source, R.id.recyclerRealTime, "field 'recyclerRealTime'", RecyclerView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tvSort, "field 'tvSort'", AppCompatTextView.class);
    target.tvPersonNumber = Utils.findRequiredViewAsType(source, R.id.tvPersonNumber, "field 'tvPersonNumber'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpreadPersonFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views.
    target.refreshLayout = null;
    target.recyclerRealTime = null;
    target.tvSort = null;
    target.tvPersonNumber = null;
  }
}
