/*
 * Lists points records. Each row shows the name, creation time, change amount and state name. An
 * icon is picked by StringUtil from the record's data type.
 */
package com.lornerix.app.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornerix.app.R;
import com.lornerix.app.bean.IntegralBean;
import com.gartanix.hxyh.utils.StringUtil;

import java.util.List;

/**
 * 积分记录列表适配器
 */
public class IntegralAdapter extends BaseQuickAdapter<IntegralBean.IntegralInfo, BaseViewHolder>
        implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Only the three-argument constructor sets this; with the other two it stays null.
     */
    private Context mContext;

    /**
     * Layout only; data can be supplied later through the base adapter.
     */
    public IntegralAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Data only; no row layout id is passed to the base adapter.
     */
    public IntegralAdapter(@Nullable List<IntegralBean.IntegralInfo> data) {
        super(data);
    }

    public IntegralAdapter(Context mContext, int layoutResId, @Nullable List<IntegralBean.IntegralInfo> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralBean.IntegralInfo item) {
        helper.setText(R.id.tvName, item.getName());
        helper.setText(R.id.tvDate, item.getCreateTime());
        // The change value goes in as text as returned, so any sign or formatting comes from the
        // bean.
        helper.setText(R.id.tvAmount, item.getChange());
        helper.setText(R.id.tvStatus, item.getStateName());
        // The Kotlin companion helper maps the data type to a drawable resource id for the row
        // icon.
        helper.setImageResource(R.id.ivPic, StringUtil.Companion.getIntegralIcon(item.getDataType()));
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
