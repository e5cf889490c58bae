/*
 * Connects the fragment's swipeRefresh and recyclerOrder fields to their views in the inflated
 * layout, and clears them on unbind; ButterKnife.bind in onCreateView creates it.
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

public class SingleOrderDaiFuKuanFragment_ViewBinding implements Unbinder {
  private SingleOrderDaiFuKuanFragment target;

  @UiThread
  public SingleOrderDaiFuKuanFragment_ViewBinding(SingleOrderDaiFuKuanFragment target,
      View source) {
    this.target = target;

    // If a view id is missing or has the wrong type, this fails with the quoted field name in the
    // message.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.recyclerOrder = Utils.findRequiredViewAsType(source, R.id.recyclerOrder, "field 'recyclerOrder'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleOrderDaiFuKuanFragment target = this.target;
    // A second unbind throws, because the first unbind nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.recyclerOrder = null;
  }
}
