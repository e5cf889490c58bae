/*
 * Binds the six view fields of a ProductLikeAdapter.ChildViewHolder to views found by id under the
 * holder's root, and unbind sets them back to null. The holder's ButterKnife.bind call creates
 * this object. The target reference shows whether the binding is still active.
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

public class ProductLikeAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private ProductLikeAdapter.ChildViewHolder target;

  @UiThread
  public ProductLikeAdapter$ChildViewHolder_ViewBinding(ProductLikeAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    // Any missing id or wrong view class throws IllegalStateException with the quoted field name,
    // so the row layout must hold every one of these ids.
    target.linearItem = Utils.findRequiredViewAsType(source, R.id.linearItem, "field 'linearItem'", LinearLayout.class);
    target.ivProductPic = Utils.findRequiredViewAsType(source, R.id.ivProductPic, "field 'ivProductPic'", AppCompatImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.productName, "field 'productName'", AppCompatTextView.class);
    target.tvSourcePrice = Utils.findRequiredViewAsType(source, R.id.tvSourcePrice, "field 'tvSourcePrice'", AppCompatTextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", AppCompatTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductLikeAdapter.ChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields; a second unbind call finds it null and throws
    // instead of clearing twice.
    this.target = null;

    target.linearItem = null;
    target.ivProductPic = null;
    target.productName = null;
    target.tvSourcePrice = null;
    target.tvType = null;
    target.tvPrice = null;
  }
}
