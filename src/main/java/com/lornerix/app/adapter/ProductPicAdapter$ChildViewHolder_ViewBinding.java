/*
 * Binds the single picture field of a ProductPicAdapter.ChildViewHolder to the ivProductPic view
 * under the given root, and nulls it again on unbind. A missing or mistyped view throws
 * IllegalStateException at bind time, and unbinding a second time throws because target is already
 * null.
 */
package com.lornerix.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerix.app.R;

public class ProductPicAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private ProductPicAdapter.ChildViewHolder target;

  @UiThread
  public ProductPicAdapter$ChildViewHolder_ViewBinding(ProductPicAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    target.ivProductPic = Utils.findRequiredViewAsType(source, R.id.ivProductPic, "field 'ivProductPic'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductPicAdapter.ChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProductPic = null;
  }
}
