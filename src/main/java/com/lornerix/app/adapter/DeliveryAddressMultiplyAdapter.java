/*
 * Two-type address list that puts group titles (type 1) and editable address rows (type 2) in one
 * RecyclerView. convert picks the bind path from each item's type. Address rows show the contact,
 * the joined address and the default checkbox. They register edit, delete and default as
 * child-click targets for the caller. handleDefault moves the default flag: it clears every
 * flagged row and then marks one position, refreshing each changed row.
 */
package com.lornerix.app.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornerix.app.R;
import com.lornerix.app.bean.AddressBean;
import com.lornerix.app.bean.MultipleDeliveryAddress;

import java.util.List;

/**
 * 配送地址列表适配器
 */
public class DeliveryAddressMultiplyAdapter extends BaseMultiItemQuickAdapter<MultipleDeliveryAddress, BaseViewHolder>
        implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Set by the constructor; no method shown here reads it.
     */
    private Context mContext;

    /**
     * The type keys 1 and 2 must match what MultipleDeliveryAddress.getItemType returns, or rows
     * fall to the default branch and stay unbound.
     */
    public DeliveryAddressMultiplyAdapter(Context context, List<MultipleDeliveryAddress> data) {
        super(data);
        this.mContext = context;
        // 分组类型
        addItemType(1, R.layout.adapter_delivery_header);
        // 地址类型
        addItemType(2, R.layout.adapter_post_address);

    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleDeliveryAddress item) {

        switch (item.getItemType()) {
            //分组标题
            case 1:
                // Group rows use only the item's name and carry no address info.
                helper.setText(R.id.tvHeader, item.getName());
                break;
            //地址
            case 2:
                // Address rows are expected to carry address info, because the calls below
                // dereference it without a null check.
                AddressBean.AddressInfo info = item.getAddressInfo();
                // setGone shows the option bar when isOptionAble is true and removes it from
                // layout when false.
                helper.setGone(R.id.relativeOption, item.isOptionAble());
                helper.setText(R.id.tvName, info.getConsignee())
                        .setText(R.id.tvPhone, info.getTelephone());
                // Province, city, area and detail are joined in that order with no separator, and
                // null parts are skipped; for example, "Prov", "City", null and "Road 1" give
                // "ProvCityRoad 1".
                StringBuffer stringBuffer = new StringBuffer();
                if (info.getProvinceName() != null) {
                    stringBuffer.append(info.getProvinceName());
                }
                if (info.getCityName() != null) {
                    stringBuffer.append(info.getCityName());
                }
                if (info.getAreaName() != null) {
                    stringBuffer.append(info.getAreaName());
                }
                if (info.getAddress() != null) {
                    stringBuffer.append(info.getAddress());
                }
                helper.setText(R.id.tvAddress, stringBuffer.toString());

                // The checkbox state comes from the default flag, so it is set again each time the
                // row binds.
                helper.setChecked(R.id.checkDefault, info.isDefault()); //设置是否为默认按钮

                // Chained registration: edit, delete and default clicks go to the adapter's
                // item-child click listener, set outside this class.
                helper.addOnClickListener(R.id.tvEdit)
                        .addOnClickListener(R.id.tvDel)
                        .addOnClickListener(R.id.checkDefault);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 处理设置默认地址
     *
     * @param positions
     */
    private void handleDefault(int positions) {
        //已经设置的默认地址需要设置为非默认
        for (int i = 0; getData().size() > i; i++) {
            // Scans the whole list, header rows included; rows without address info are skipped by
            // the null check below.
            MultipleDeliveryAddress multipleAddress = getData().get(i);
            //如果存在默认,将默认设置为非默认,并刷新view
            if (null != multipleAddress.getAddressInfo() && multipleAddress.getAddressInfo().isDefault()) {
                // Flags are strings here, "0" for not default and "1" for default; isDefault reads
                // this stored value.
                multipleAddress.getAddressInfo().setIsDefault("0");
                // Each cleared row is refreshed on its own, so only changed rows rebind.
                this.notifyItemChanged(i);
            }
        }
        //当前点击的设置为默认
        if (getData().size() > positions && getData().get(positions).getAddressInfo() != null) {
            // Marked only when positions is below the list size and that row has address info; for
            // example, with rows [header, A (default), B] and positions 2, row 1 is cleared and
            // refreshed, then row 2 is set and refreshed.
            getData().get(positions).getAddressInfo().setIsDefault("1");
            this.notifyItemChanged(positions);
        }
    }


    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
