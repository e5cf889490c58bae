/*
 * Backs an order list of OrderItem entries through BaseQuickAdapter and also acts as a
 * View.OnClickListener. A click on a view with id tvDelete opens the delete-order confirmation
 * from DialogUtil, passing a DialogClickCallback for its submit and cancel actions.
 */
package com.lornerix.app.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornerix.app.R;
import com.lornerix.app.bean.OrderItem;
import com.lornerix.app.callback.DialogClickCallback;
import com.lornerix.app.utils.DialogUtil;

import java.util.List;

public class SingleOrderAdapter extends BaseQuickAdapter<OrderItem, BaseViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    private Context mContext;

    public SingleOrderAdapter(Context mContext, int layoutResId, @Nullable List<OrderItem> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    public SingleOrderAdapter(@Nullable List<OrderItem> data) {
        super(data);
    }

    public SingleOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderItem item) {


    }

    @Override
    public void onClick(View view) {

        // Views are told apart by id, so a view with any other id passes through the switch with
        // no effect. The dialog needs mContext, which only the three-argument constructor sets.
        switch (view.getId()){
            case R.id.tvDelete:
                DialogUtil.showDeleteOrderDialog(mContext, new DialogClickCallback() {
                    @Override
                    public void submit() {

                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
        }

    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }
}
