/*
 * Connects HomeFragment's @BindView fields to the views of its inflated layout and clears them
 * again. The constructor looks each view up by id in source and assigns it with the declared type.
 * findRequiredViewAsType throws when a view is missing or of another type, and names the field in
 * the message. unbind nulls every field; target is set to null first, so a second call throws.
 */
package com.lornerix.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, where null marks the bindings as cleared.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // All eight fields are filled in one pass, and each id must exist in the layout given as
    // source.
    target.recyclerNewProduct = Utils.findRequiredViewAsType(source, R.id.recyclerNewProduct, "field 'recyclerNewProduct'", RecyclerView.class);
    target.recyclerRecommend = Utils.findRequiredViewAsType(source, R.id.recyclerRecommend, "field 'recyclerRecommend'", RecyclerView.class);
    target.ivNewProductArrow = Utils.findRequiredViewAsType(source, R.id.ivNewProductArrow, "field 'ivNewProductArrow'", AppCompatImageView.class);
    target.ivRecommendArrow = Utils.findRequiredViewAsType(source, R.id.ivRecommendArrow, "field 'ivRecommendArrow'", AppCompatImageView.class);
    target.tsNotice = Utils.findRequiredViewAsType(source, R.id.tsNotice, "field 'tsNotice'", TextSwitcher.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvNoticeLabel = Utils.findRequiredViewAsType(source, R.id.tvNoticeLabel, "field 'tvNoticeLabel'", AppCompatTextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after they are released.
    target.recyclerNewProduct = null;
    target.recyclerRecommend = null;
    target.ivNewProductArrow = null;
    target.ivRecommendArrow = null;
    target.tsNotice = null;
    target.banner = null;
    target.tvNoticeLabel = null;
    target.refreshLayout = null;
  }
}
