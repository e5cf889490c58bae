/*
 * Shows a performance detail list that mixes header rows and detail rows. Item type 1 maps to a
 * header layout that shows the item's name in the date field. Item type 2 maps to a child layout
 * that shows the user name, the creation time after a fixed label, and the amount change. Each
 * bean's getItemType chooses both its layout and the fields convert fills.
 */
package com.lornerix.app.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornerix.app.R;
import com.lornerix.app.bean.YourselfPerformanceDetailBean;

import java.util.List;

public class YourselfPerformanceDetailMultiplyAdapter extends BaseMultiItemQuickAdapter<YourselfPerformanceDetailBean, BaseViewHolder> implements View.OnClickListener, View.OnLongClickListener {
    private Context mContext;

    public YourselfPerformanceDetailMultiplyAdapter(Context mContext, List<YourselfPerformanceDetailBean> list) {
        super(list);
        this.mContext = mContext;
        // Beans must report type 1 or 2 to match these registrations.
        addItemType(1, R.layout.adapter_yourself_performance_header);
        addItemType(2, R.layout.adapter_yourself_performance_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, YourselfPerformanceDetailBean item) {
        // A type other than 1 or 2 gets no fields set here.
        switch (item.getItemType()) {
            //标题
            case 1:
                helper.setText(R.id.tvDate, item.getName());
                break;
            //信息
            case 2:
                // Detail rows read everything from getDetailInfo, so type 2 items need that object
                // present.
                helper.setText(R.id.tvUserName, item.getDetailInfo().getUserName())
                        .setText(R.id.tvDateTime, "出单：" + item.getDetailInfo().getCreateTime())
                        .setText(R.id.tvAmount, item.getDetailInfo().getChange());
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
