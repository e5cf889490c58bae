/*
 * Fills each view field of RecommendOrderActivity by looking up its ID under a root view, and sets
 * them all back to null on unbind. The one-argument constructor uses the activity window's decor
 * view as that root, so the content view must already be set. Utils.findRequiredViewAsType throws
 * if an ID is absent or its view has a different type, naming the field from the description
 * string.
 */
package com.lornerix.app.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecommendOrderActivity_ViewBinding implements Unbinder {
  private RecommendOrderActivity target;

  @UiThread
  public RecommendOrderActivity_ViewBinding(RecommendOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendOrderActivity_ViewBinding(RecommendOrderActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerRecommend = Utils.findRequiredViewAsType(source, R.id.recyclerRecommend, "field 'recyclerRecommend'", RecyclerView.class);
    target.relativeChange = Utils.findRequiredViewAsType(source, R.id.relativeChange, "field 'relativeChange'", RelativeLayout.class);
    target.linearLabel = Utils.findRequiredViewAsType(source, R.id.linearLabel, "field 'linearLabel'", LinearLayout.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendOrderActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means they are nulled at most once per binding.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.refreshLayout = null;
    target.recyclerRecommend = null;
    target.relativeChange = null;
    target.linearLabel = null;
    target.tvAmount = null;
  }
}
