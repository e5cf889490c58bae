/*
 * Connects the order fragment's swipe-refresh container and order list to views found by id, and
 * clears both on unbind. A missing or mistyped view makes the lookup throw with the field named in
 * the message.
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

public class SingleOrderDaiFaHuoFragment_ViewBinding implements Unbinder {
  private SingleOrderDaiFaHuoFragment target;

  @UiThread
  public SingleOrderDaiFaHuoFragment_ViewBinding(SingleOrderDaiFaHuoFragment target, View source) {
    this.target = target;

    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.recyclerOrder = Utils.findRequiredViewAsType(source, R.id.recyclerOrder, "field 'recyclerOrder'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleOrderDaiFaHuoFragment target = this.target;
    // A null target means unbind has already run, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.recyclerOrder = null;
  }
}
