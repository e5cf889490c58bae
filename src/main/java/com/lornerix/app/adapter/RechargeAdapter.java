/*
 * Renders recharge records in a BaseQuickAdapter list, one row per RechargeInfo, with convert
 * filling the name, date, status name and integral amount.
 */
package com.lornerix.app.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornerix.app.R;
import com.lornerix.app.bean.RechargeBean;

import java.util.List;

public class RechargeAdapter extends BaseQuickAdapter<RechargeBean.RechargeInfo, BaseViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    private Context mContext;

    public RechargeAdapter(Context context, int layoutResId, @Nullable List<RechargeBean.RechargeInfo> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, RechargeBean.RechargeInfo rechargeInfo) {
        // The integral is shown with a leading plus sign added by string concatenation, so 50
        // becomes +50.
        viewHolder.setText(R.id.tvName, rechargeInfo.getName()).setText(R.id.tvDate, rechargeInfo.getCreateTime())
                .setText(R.id.tvStatus, rechargeInfo.getStateName()).setText(R.id.tvAmount, "+" + rechargeInfo.getIntegral());
        // Registers relativeRecharge so its taps go to the adapter's item-child click listener
        // rather than the whole-item click listener.
        viewHolder.addOnClickListener(R.id.relativeRecharge);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
