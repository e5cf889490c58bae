/*
 * Binds eighteen views of the completed-order layout into an OrderCompleteFragment and clears them
 * again. The constructor resolves each id under the source view, and all but one of them are
 * type-checked before assignment. unbind releases those same references and may be called only
 * once; a second call throws.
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

public class OrderCompleteFragment_ViewBinding implements Unbinder {
  /**
   * This reference is non-null only between construction and the first unbind; unbind uses the
   * null value to detect a repeated call.
   */
  private OrderCompleteFragment target;

  @UiThread
  public OrderCompleteFragment_ViewBinding(OrderCompleteFragment target, View source) {
    // The target is remembered here so that unbind can clear the same fragment's fields later.
    this.target = target;

    // Each lookup throws if the id is absent under source or the view has a different class,
    // naming the field in the message.
    target.tvCancelOrder = Utils.findRequiredViewAsType(source, R.id.tvCancelOrder, "field 'tvCancelOrder'", AppCompatTextView.class);
    target.tvDelOrder = Utils.findRequiredViewAsType(source, R.id.tvDelOrder, "field 'tvDelOrder'", AppCompatTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", AppCompatTextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", AppCompatTextView.class);
    target.recyclerProduct = Utils.findRequiredViewAsType(source, R.id.recyclerProduct, "field 'recyclerProduct'", RecyclerView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", AppCompatTextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", AppCompatTextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", AppCompatTextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tvCopy, "field 'tvCopy'", AppCompatTextView.class);
    target.tvBugAgain = Utils.findRequiredViewAsType(source, R.id.tvBugAgain, "field 'tvBugAgain'", AppCompatTextView.class);
    target.tvCourierStatus = Utils.findRequiredViewAsType(source, R.id.tvCourierStatus, "field 'tvCourierStatus'", AppCompatTextView.class);
    target.recyclerDate = Utils.findRequiredViewAsType(source, R.id.recyclerDate, "field 'recyclerDate'", RecyclerView.class);
    target.tvDistributionDate = Utils.findRequiredViewAsType(source, R.id.tvDistributionDate, "field 'tvDistributionDate'", AppCompatTextView.class);
    // viewAddressDivider is looked up without a type check because the field is a plain View.
    target.viewAddressDivider = Utils.findRequiredView(source, R.id.viewAddressDivider, "field 'viewAddressDivider'");
    // relativeLogistics must be a RelativeLayout in the layout, because the fragment attaches a
    // click listener to it and toggles its visibility.
    target.relativeLogistics = Utils.findRequiredViewAsType(source, R.id.relativeLogistics, "field 'relativeLogistics'", RelativeLayout.class);
    target.tvStateName = Utils.findRequiredViewAsType(source, R.id.tvStateName, "field 'tvStateName'", AppCompatTextView.class);
    target.linearBottom = Utils.findRequiredViewAsType(source, R.id.linearBottom, "field 'linearBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the nulling below can still
    // reach the fragment.
    OrderCompleteFragment target = this.target;
    // A repeated unbind fails loudly instead of running twice over an already-cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field leaves the fragment with no references to the destroyed view
    // hierarchy; any later access to these fields sees null.
    target.tvCancelOrder = null;
    target.tvDelOrder = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.recyclerProduct = null;
    target.tvTotalAmount = null;
    target.tvRemark = null;
    target.tvOrderNo = null;
    target.tvCopy = null;
    target.tvBugAgain = null;
    target.tvCourierStatus = null;
    target.recyclerDate = null;
    target.tvDistributionDate = null;
    target.viewAddressDivider = null;
    target.relativeLogistics = null;
    target.tvStateName = null;
    target.linearBottom = null;
  }
}
