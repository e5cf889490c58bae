/*
 * Fills RepurchaseActivity's four bound view fields with views looked up by id and clears them
 * again on unbind. The one-argument constructor takes the activity's window as the view tree to
 * search.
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

public class RepurchaseActivity_ViewBinding implements Unbinder {
  private RepurchaseActivity target;

  @UiThread public RepurchaseActivity_ViewBinding(RepurchaseActivity target) {
    // Searches under the window's decor view, so setContentView must already have run, as setup
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepurchaseActivity_ViewBinding(RepurchaseActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view is of
    // another type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.recyclerRepurchase = Utils.findRequiredViewAsType(source, R.id.recyclerRepurchase, "field 'recyclerRepurchase'", RecyclerView.class);
  }

  @Override @CallSuper public void unbind() {
    RepurchaseActivity target = this.target;
    // Because target is cleared before the fields, a second unbind throws. After the first one,
    // the activity no longer holds these views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.swipeRefresh = null;
    target.recyclerRepurchase = null;
  }
}
