/*
 * Binds fourteen views of an inflated layout into the matching fields of an OrderCancelFragment
 * and later clears them again. The constructor looks up each id under the source view, checks its
 * type and assigns it to the fragment. unbind nulls the same fields and can succeed only once.
 */
package com.lornerix.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerix.app.R;

public class OrderCancelFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields were filled; unbind sets it to null, which marks the bindings
   * as cleared.
   */
  private OrderCancelFragment target;

  @UiThread
  public OrderCancelFragment_ViewBinding(OrderCancelFragment target, View source) {
    // The target is kept so that unbind can reach the same fragment later without being passed it
    // again.
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted field name is used in that error message.
    target.tvCancelOrder = Utils.findRequiredViewAsType(source, R.id.tvCancelOrder, "field 'tvCancelOrder'", AppCompatTextView.class);
    target.tvDelOrder = Utils.findRequiredViewAsType(source, R.id.tvDelOrder, "field 'tvDelOrder'", AppCompatTextView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tvDefault, "field 'tvDefault'", AppCompatTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", AppCompatTextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", AppCompatTextView.class);
    target.recyclerProduct = Utils.findRequiredViewAsType(source, R.id.recyclerProduct, "field 'recyclerProduct'", RecyclerView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", AppCompatTextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", AppCompatTextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", AppCompatTextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tvCopy, "field 'tvCopy'", AppCompatTextView.class);
    target.tvBugAgain = Utils.findRequiredViewAsType(source, R.id.tvBugAgain, "field 'tvBugAgain'", AppCompatTextView.class);
    target.recyclerDate = Utils.findRequiredViewAsType(source, R.id.recyclerDate, "field 'recyclerDate'", RecyclerView.class);
    // linearBottom is looked up and cast as a RelativeLayout, so the layout must declare that id
    // on a RelativeLayout.
    target.linearBottom = Utils.findRequiredViewAsType(source, R.id.linearBottom, "field 'linearBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first, so the field can be cleared before the views are
    // released.
    OrderCancelFragment target = this.target;
    // A second call finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field stops the fragment from holding references to a view hierarchy it
    // no longer shows.
    target.tvCancelOrder = null;
    target.tvDelOrder = null;
    target.tvDefault = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.recyclerProduct = null;
    target.tvTotalAmount = null;
    target.tvRemark = null;
    target.tvOrderNo = null;
    target.tvCopy = null;
    target.tvBugAgain = null;
    target.recyclerDate = null;
    target.linearBottom = null;
  }
}
