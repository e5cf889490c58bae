/*
 * Binds each withdrawal record into a row that shows its name, integral amount, creation time and
 * state name. It registers the row container as a child click, which the adapter passes to the
 * item-child-click listener set by the host.
 */
package com.lornerix.app.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornerix.app.R;
import com.lornerix.app.bean.WithdrawBean;

import java.util.List;

public class WithdrawAdapter extends BaseQuickAdapter<WithdrawBean.WithdrawInfo, BaseViewHolder> implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Assigned only by the three-argument constructor and not read by convert.
     */
    private Context mContext;

    public WithdrawAdapter(Context mContext, int layoutResId, @Nullable List<WithdrawBean.WithdrawInfo> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    public WithdrawAdapter(@Nullable List<WithdrawBean.WithdrawInfo> data) {
        super(data);
    }

    public WithdrawAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawBean.WithdrawInfo item) {
        helper.setText(R.id.tvIntegralType, item.getName());
        helper.setText(R.id.tvAmount, item.getIntegral());
        helper.setText(R.id.tvDate, item.getCreateTime());
        helper.setText(R.id.tvStatus, item.getStateName());
        // Registered on every bind, so recycled rows keep dispatching child clicks with their
        // current position.
        helper.addOnClickListener(R.id.relativeWithdraw);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
