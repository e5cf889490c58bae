/*
 * Declares a BaseQuickAdapter over OrderItem rows for orders waiting for payment. The first
 * constructor also keeps a Context alongside the layout id and list; the other two pass only the
 * list or only the layout id to the base class.
 */
package com.lornerix.app.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornerix.app.bean.OrderItem;

import java.util.List;

public class DaiFuKuanOrderAdapter extends BaseQuickAdapter<OrderItem, BaseViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    private Context mContext;

    /**
     * The layout resource given here is the one BaseQuickAdapter inflates for every row.
     */
    public DaiFuKuanOrderAdapter(Context context, int layoutResId, @Nullable List<OrderItem> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    public DaiFuKuanOrderAdapter(@Nullable List<OrderItem> data) {
        super(data);
    }

    public DaiFuKuanOrderAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, OrderItem item) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long-press unconsumed.
        return false;
    }


}
