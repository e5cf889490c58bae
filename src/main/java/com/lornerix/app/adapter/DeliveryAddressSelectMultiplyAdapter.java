/*
 * Two-type list for picking a delivery address: group titles (type 1) and selectable address rows
 * (type 2). Each address row shows the consignee, phone and detail address. A default badge and a
 * radio-style check are both driven by the address's default flag.
 */
package com.lornerix.app.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornerix.app.R;
import com.lornerix.app.bean.MultipleDeliveryAddress;

import java.util.List;

/**
 * 配送地址选择列表适配器
 */
public class DeliveryAddressSelectMultiplyAdapter extends BaseMultiItemQuickAdapter<MultipleDeliveryAddress, BaseViewHolder>
        implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Set by the constructor; no method shown here reads it.
     */
    private Context mContext;

    public DeliveryAddressSelectMultiplyAdapter(Context context, List<MultipleDeliveryAddress> data) {
        super(data);
        this.mContext = context;
        // 分组类型
        addItemType(1, R.layout.adapter_delivery_header);
        // 地址类型
        addItemType(2, R.layout.adapter_select_delivery_address);

    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleDeliveryAddress item) {

        switch (item.getItemType()) {
            //分组标题
            case 1:
                helper.setText(R.id.tvHeader, item.getName());
                break;
            //地址
            case 2:
                // Type-2 items must carry address info. The default flag sets both badge
                // visibility and the check, so the default address starts out checked. Only the
                // detail address is shown here, without the province, city or area names.
                helper.setText(R.id.tvName, item.getAddressInfo().getConsignee())
                        .setVisible(R.id.tvDefault, item.getAddressInfo().isDefault())
                        .setText(R.id.tvPhone, item.getAddressInfo().getTelephone())
                        .setText(R.id.tvAddress, item.getAddressInfo().getAddress())
                        .setChecked(R.id.checkAddress, item.getAddressInfo().isDefault());
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
