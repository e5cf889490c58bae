/*
 * Sectioned delivery-address adapter for the selection screen. It is built the same way as the
 * plain address adapter, but convert leaves address rows unbound and registers no click targets.
 */
package com.lornerix.app.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornerix.app.R;
import com.lornerix.app.bean.DeliveryAddressBean;
import com.lornerix.app.utils.LogUtils;

import java.util.List;

/**
 * 配送地址
 */
public class DeliverAddressSelectAdapter extends BaseSectionQuickAdapter<DeliveryAddressBean, BaseViewHolder> {


    /**
     * 同时传入,主布局和分组布局,和数据集合
     */
    public DeliverAddressSelectAdapter(int layoutResId, int sectionHeadResId, List data) {
        // Takes the address row layout first and the section-header layout second, then passes the
        // data list to the base adapter.
        super(layoutResId, sectionHeadResId, data);
    }


    @Override
    protected void convertHead(BaseViewHolder helper, DeliveryAddressBean item) {
        // Logs the header before setting it; a null header is logged as "null".
        LogUtils.e("头部标题-->" + item.header);
        helper.setText(R.id.tvHeader, item.header);

    }

    /**
     * Adds no text and no child-click targets, so address rows show only what their layout holds.
     */
    @Override
    protected void convert(BaseViewHolder helper, DeliveryAddressBean item) {

    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
    }
}
