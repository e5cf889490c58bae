/*
 * Attaches the six view fields of a RecommendProductAdapter.ChildViewHolder to views found in its
 * row, and detaches them later. The constructor fills every field at once. unbind clears them all
 * and drops the holder, and it works only once per binding.
 */
package com.lornerix.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerix.app.R;

public class RecommendProductAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private RecommendProductAdapter.ChildViewHolder target;

  @UiThread
  public RecommendProductAdapter$ChildViewHolder_ViewBinding(
      RecommendProductAdapter.ChildViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source by id and casts the view to the stated class. ButterKnife fails
    // with a message naming the quoted field when the view is missing or is of another type, so a
    // layout change shows up when the row is bound rather than later.
    target.linearItem = Utils.findRequiredViewAsType(source, R.id.linearItem, "field 'linearItem'", LinearLayout.class);
    target.ivProductPic = Utils.findRequiredViewAsType(source, R.id.ivProductPic, "field 'ivProductPic'", AppCompatImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.productName, "field 'productName'", AppCompatTextView.class);
    target.tvSourcePrice = Utils.findRequiredViewAsType(source, R.id.tvSourcePrice, "field 'tvSourcePrice'", AppCompatTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", AppCompatTextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendProductAdapter.ChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a second unbind call hits the null check above and
    // throws.
    this.target = null;

    target.linearItem = null;
    target.ivProductPic = null;
    target.productName = null;
    target.tvSourcePrice = null;
    target.tvPrice = null;
    target.tvType = null;
  }
}
