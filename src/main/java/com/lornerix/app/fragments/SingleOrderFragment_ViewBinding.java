/*
 * Connects SingleOrderFragment's two view fields to views found by id in an inflated layout and
 * clears them again on unbind. The constructor does every lookup at once. unbind may run only
 * once, and afterwards the fragment's fields are null.
 */
package com.lornerix.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerix.app.R;

public class SingleOrderFragment_ViewBinding implements Unbinder {
  private SingleOrderFragment target;

  @UiThread
  public SingleOrderFragment_ViewBinding(SingleOrderFragment target, View source) {
    this.target = target;

    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.recyclerOrder = Utils.findRequiredViewAsType(source, R.id.recyclerOrder, "field 'recyclerOrder'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleOrderFragment target = this.target;
    // A second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.recyclerOrder = null;
  }
}
