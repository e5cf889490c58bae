/*
 * Connects a ProductAdapter.ChildViewHolder to the views inside its row layout. The constructor
 * looks up each view by id in the given root and stores it in the matching holder field, and
 * unbind clears those fields again. The ButterKnife.bind call in the holder's constructor creates
 * an instance of this class, and each binding can be unbound only once.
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

public class ProductAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private ProductAdapter.ChildViewHolder target;

  @UiThread
  public ProductAdapter$ChildViewHolder_ViewBinding(ProductAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent from source or the view has another type, so the row layout must contain all six ids.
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
    ProductAdapter.ChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearItem = null;
    target.ivProductPic = null;
    target.productName = null;
    target.tvSourcePrice = null;
    target.tvPrice = null;
    target.tvType = null;
  }
}
