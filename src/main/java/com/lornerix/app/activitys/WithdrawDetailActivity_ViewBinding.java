/*
 * Binds each annotated field of WithdrawDetailActivity to its layout view by id and type, and
 * unbind clears them again. The back and title views are looked up under iv_back and tv_title.
 * These ids must match the ids used in that activity's onClick switch.
 */
package com.lornerix.app.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerix.app.R;

public class WithdrawDetailActivity_ViewBinding implements Unbinder {
    private WithdrawDetailActivity target;

    @UiThread
    public WithdrawDetailActivity_ViewBinding(WithdrawDetailActivity target) {
        // Searches the whole window content by starting from the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawDetailActivity_ViewBinding(WithdrawDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from activity_integral_detail or the view has a
        // different type. A layout change that drops any one of these thirteen views therefore
        // breaks the binding.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", AppCompatTextView.class);
        target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", AppCompatTextView.class);
        target.tvSource = Utils.findRequiredViewAsType(source, R.id.tvSource, "field 'tvSource'", AppCompatTextView.class);
        target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tvDateTime, "field 'tvDateTime'", AppCompatTextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", AppCompatTextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", AppCompatTextView.class);
        target.relativeTradeNo = Utils.findRequiredViewAsType(source, R.id.relativeTradeNo, "field 'relativeTradeNo'", RelativeLayout.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", AppCompatTextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", AppCompatTextView.class);
        target.relativeReason = Utils.findRequiredViewAsType(source, R.id.relativeReason, "field 'relativeReason'", RelativeLayout.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity no longer holds references to its views after
        // unbinding.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvDetail = null;
        target.tvTotalAmount = null;
        target.tvSource = null;
        target.tvDateTime = null;
        target.tvStatus = null;
        target.tvType = null;
        target.relativeTradeNo = null;
        target.tvAmount = null;
        target.tvOrderNo = null;
        target.relativeReason = null;
        target.tvReason = null;
    }
}
