/*
 * Looks up each view field of OrderDaiFuKuanFragment by id in the inflated layout and clears them
 * all again on unbind. Every lookup uses findRequiredViewAsType, which throws if a view is missing
 * or has another class, so the layout must contain every listed id with the matching type. unbind
 * may run only once.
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

public class OrderDaiFuKuanFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind; null afterwards means the bindings are already
     * cleared.
     */
    private OrderDaiFuKuanFragment target;

    @UiThread
    public OrderDaiFuKuanFragment_ViewBinding(OrderDaiFuKuanFragment target, View source) {
        this.target = target;
        // The fields are assigned directly, so they must be non-private and in this package. The
        // quoted text names the field in the error message when a lookup fails.
        target.tvCancelOrder = Utils.findRequiredViewAsType(source, R.id.tvCancelOrder, "field 'tvCancelOrder'", AppCompatTextView.class);
        target.tvDelOrder = Utils.findRequiredViewAsType(source, R.id.tvDelOrder, "field 'tvDelOrder'", AppCompatTextView.class);
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", AppCompatTextView.class);
        target.recyclerProduct = Utils.findRequiredViewAsType(source, R.id.recyclerProduct, "field 'recyclerProduct'", RecyclerView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", AppCompatTextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", AppCompatTextView.class);
        target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", AppCompatTextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", AppCompatTextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", AppCompatTextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", AppCompatTextView.class);
        target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tvCopy, "field 'tvCopy'", AppCompatTextView.class);
        target.recyclerDate = Utils.findRequiredViewAsType(source, R.id.recyclerDate, "field 'recyclerDate'", RecyclerView.class);
        target.tvStateName = Utils.findRequiredViewAsType(source, R.id.tvStateName, "field 'tvStateName'", AppCompatTextView.class);
        target.ivAdvance = Utils.findRequiredViewAsType(source, R.id.ivAdvance, "field 'ivAdvance'", AppCompatImageView.class);
        target.relativeAddress = Utils.findRequiredViewAsType(source, R.id.relativeAddress, "field 'relativeAddress'", RelativeLayout.class);

        target.linearBottom = Utils.findRequiredViewAsType(source, R.id.linearBottom, "field 'linearBottom'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDaiFuKuanFragment target = this.target;
        // A second call finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later call trips the guard above.
        this.target = null;

        // Dropping the view references lets the old view hierarchy be garbage-collected while the
        // fragment object lives on.
        target.tvCancelOrder = null;
        target.tvDelOrder = null;
        target.tvPay = null;
        target.recyclerProduct = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.tvTotalAmount = null;
        target.tvRemark = null;
        target.tvOrderNo = null;
        target.tvAmount = null;
        target.tvCopy = null;
        target.recyclerDate = null;
        target.tvStateName = null;
        target.ivAdvance = null;
        target.relativeAddress = null;

        target.linearBottom = null;
    }
}
