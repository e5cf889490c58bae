/*
 * Connects the fragment's annotated view fields to views in an inflated layout and later clears
 * them. The constructor looks up each id in the source view and writes the result into the
 * matching field of the fragment. unbind drops the stored fragment first, then nulls every field,
 * so a second unbind call fails.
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

public class OrderDaiShouHuoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a repeated call.
   */
  private OrderDaiShouHuoFragment target;

  /**
   * Every lookup is required: ButterKnife's Utils throws, naming the field in its message, if an
   * id is missing from source or the view has the wrong type.
   */
  @UiThread
  public OrderDaiShouHuoFragment_ViewBinding(OrderDaiShouHuoFragment target, View source) {
    this.target = target;

    target.tvCancelOrder = Utils.findRequiredViewAsType(source, R.id.tvCancelOrder, "field 'tvCancelOrder'", AppCompatTextView.class);
    target.tvDelOrder = Utils.findRequiredViewAsType(source, R.id.tvDelOrder, "field 'tvDelOrder'", AppCompatTextView.class);
    target.tvArriveDate = Utils.findRequiredViewAsType(source, R.id.tvArriveDate, "field 'tvArriveDate'", AppCompatTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", AppCompatTextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", AppCompatTextView.class);
    target.recyclerProduct = Utils.findRequiredViewAsType(source, R.id.recyclerProduct, "field 'recyclerProduct'", RecyclerView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", AppCompatTextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", AppCompatTextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", AppCompatTextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tvCopy, "field 'tvCopy'", AppCompatTextView.class);
    target.tvOrderLogistic = Utils.findRequiredViewAsType(source, R.id.tvOrderLogistic, "field 'tvOrderLogistic'", AppCompatTextView.class);
    target.tvBugAgain = Utils.findRequiredViewAsType(source, R.id.tvBugAgain, "field 'tvBugAgain'", AppCompatTextView.class);
    target.tvConfirmShouHuo = Utils.findRequiredViewAsType(source, R.id.tvConfirmShouHuo, "field 'tvConfirmShouHuo'", AppCompatTextView.class);
    target.tvStateName = Utils.findRequiredViewAsType(source, R.id.tvStateName, "field 'tvStateName'", AppCompatTextView.class);
    // The divider is declared as a plain View, so it is looked up without a type cast.
    target.viewAddressDivider = Utils.findRequiredView(source, R.id.viewAddressDivider, "field 'viewAddressDivider'");
    target.relativeLogistics = Utils.findRequiredViewAsType(source, R.id.relativeLogistics, "field 'relativeLogistics'", RelativeLayout.class);
    target.tvCourierStatus = Utils.findRequiredViewAsType(source, R.id.tvCourierStatus, "field 'tvCourierStatus'", AppCompatTextView.class);
    target.tvDistributionDate = Utils.findRequiredViewAsType(source, R.id.tvDistributionDate, "field 'tvDistributionDate'", AppCompatTextView.class);
    target.recyclerDate = Utils.findRequiredViewAsType(source, R.id.recyclerDate, "field 'recyclerDate'", RecyclerView.class);
    target.linearBottom = Utils.findRequiredViewAsType(source, R.id.linearBottom, "field 'linearBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDaiShouHuoFragment target = this.target;
    // Guards against unbinding twice, since this.target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after they are released; any code
    // touching them afterwards will see null.
    target.tvCancelOrder = null;
    target.tvDelOrder = null;
    target.tvArriveDate = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.recyclerProduct = null;
    target.tvTotalAmount = null;
    target.tvRemark = null;
    target.tvOrderNo = null;
    target.tvCopy = null;
    target.tvOrderLogistic = null;
    target.tvBugAgain = null;
    target.tvConfirmShouHuo = null;
    target.tvStateName = null;
    target.viewAddressDivider = null;
    target.relativeLogistics = null;
    target.tvCourierStatus = null;
    target.tvDistributionDate = null;
    target.recyclerDate = null;
    target.linearBottom = null;
  }
}
