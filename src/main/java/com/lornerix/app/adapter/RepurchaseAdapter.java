/*
 * Lists repurchase records from RepurchaseBean.RepurchaseInfo through BaseQuickAdapter, which
 * calls convert once for each shown item with a holder for the layout given to the constructor.
 * Only the constructor that takes a Context stores one.
 */
package com.lornerix.app.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornerix.app.R;
import com.lornerix.app.bean.RepurchaseBean;

import java.util.List;

public class RepurchaseAdapter extends BaseQuickAdapter<RepurchaseBean.RepurchaseInfo, BaseViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    private Context mContext;

    public RepurchaseAdapter(Context mContext, int layoutResId, @Nullable List<RepurchaseBean.RepurchaseInfo> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    public RepurchaseAdapter(@Nullable List<RepurchaseBean.RepurchaseInfo> data) {
        super(data);
    }

    public RepurchaseAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, RepurchaseBean.RepurchaseInfo item) {

        // Each setter returns the holder, so the calls chain. Registering linearItem sends taps on
        // the row to the adapter's item-child click listener rather than to this class's onClick.
        helper.setText(R.id.tvRecordType,item.getName())
                .setText(R.id.tvDate,item.getCreateTime())
                .setText(R.id.tvAmount,item.getToMoney())//复购金额
                .addOnClickListener(R.id.linearItem);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }
}
