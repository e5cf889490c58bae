/*
 * Connects each view field of OrderDaiFaHuoFragment to its view in the inflated layout, and later
 * clears those fields. The constructor looks up every id under the source view and assigns the
 * result to the matching package-private field with a type check. unbind drops the target and
 * nulls the same fields, and it may run only once.
 */
package com.lornerix.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerix.app.R;

public class OrderDaiFaHuoFragment_ViewBinding implements Unbinder {
  private OrderDaiFaHuoFragment target;

  /**
   * Each lookup throws an exception naming the field if the id is missing under source or the view
   * has another class, so the layout and the field types must agree.
   */
  @UiThread
  public OrderDaiFaHuoFragment_ViewBinding(OrderDaiFaHuoFragment target, View source) {
    this.target = target;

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
    target.tvStateName = Utils.findRequiredViewAsType(source, R.id.tvStateName, "field 'tvStateName'", AppCompatTextView.class);
    target.tvBugAgain = Utils.findRequiredViewAsType(source, R.id.tvBugAgain, "field 'tvBugAgain'", AppCompatTextView.class);
    target.recyclerDate = Utils.findRequiredViewAsType(source, R.id.recyclerDate, "field 'recyclerDate'", RecyclerView.class);
    target.ivAdvance = Utils.findRequiredViewAsType(source, R.id.ivAdvance, "field 'ivAdvance'", AppCompatImageView.class);
    target.relativeAddress = Utils.findRequiredViewAsType(source, R.id.relativeAddress, "field 'relativeAddress'", RelativeLayout.class);
    target.linearBottom = Utils.findRequiredViewAsType(source, R.id.linearBottom, "field 'linearBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDaiFaHuoFragment target = this.target;
    // A second unbind throws IllegalStateException instead of touching a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.tvStateName = null;
    target.tvBugAgain = null;
    target.recyclerDate = null;
    target.ivAdvance = null;
    target.relativeAddress = null;
    target.linearBottom = null;
  }
}
