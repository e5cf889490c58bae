/*
 * Shows orders awaiting receipt. Each row gets a freshly built nested product list, the order
 * number, status and a goods-count-and-total summary. It also has optional cancel and delete
 * buttons, and buttons for logistics, confirming receipt and buying again. All row buttons report
 * through child clicks to the hosting screen. A tap on a product in a nested list reaches
 * onItemClick, which looks up the order holding that list and opens its detail screen.
 */
package com.lornerix.app.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornerix.app.R;
import com.lornerix.app.activitys.OrderDetailActivity;
import com.lornerix.app.bean.OrderBean;
import com.lornerix.app.utils.IntentUtil;
import com.lornerix.app.widget.CustomLinearLayoutManager;

import java.util.List;

public class OrderDaiShouHuoAdapter extends BaseQuickAdapter<OrderBean.OrderInfo, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * An Activity so it can start the detail screen through IntentUtil; only the three-argument
     * constructor sets it.
     */
    private Activity mContext;


    public OrderDaiShouHuoAdapter(Activity context, int layoutResId, @Nullable List<OrderBean.OrderInfo> data) {
        super(layoutResId, data);
        this.mContext = context;

    }

    public OrderDaiShouHuoAdapter(@Nullable List<OrderBean.OrderInfo> data) {
        super(data);
    }

    public OrderDaiShouHuoAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * 填充商品列表
     *
     * @param helper
     * @param resID
     * @param listInfo
     */
    private void fillProductList(BaseViewHolder helper, int resID, List<OrderBean.OrderGoodsInfo> listInfo) {
        // A fresh inner adapter per bind keeps a recycled row from showing the previous order's
        // products. With nested scrolling off, the outer list handles the scrolling.
        RecyclerView mRecyclerView = helper.getView(resID);
        mRecyclerView.setNestedScrollingEnabled(false);

        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        OrderProductAdapter productDetectAdapter = new OrderProductAdapter(mContext, R.layout.adapter_order_product, null);
        mRecyclerView.setAdapter(productDetectAdapter);
        productDetectAdapter.setNewData(listInfo);
        // Every inner adapter reports product taps here, so one handler serves all rows.
        productDetectAdapter.setOnItemClickListener(this);

    }


    @Override
    protected void convert(BaseViewHolder helper, OrderBean.OrderInfo item) {

        fillProductList(helper, R.id.recyclerDaiShouHuoGoods, item.getGoodsList());

        // Summary example: one product with a total of 40 reads 共1件商品 合计：40消费积分. A null goods list
        // is counted as zero.
        helper.setText(R.id.tvOrderNumber, item.getOrderSn())
                .setText(R.id.tvOrderStatus, item.getOrderStateName())
                .setText(R.id.tvTotal, "共" + (item.getGoodsList() == null ? 0 : item.getGoodsList().size())
                        + "件商品 合计：" + item.getTotalMoeny() + "消费积分");
        // Each button is shown only when its flag equals "1"; otherwise it is gone.
        helper.setGone(R.id.tvCancel, "1".equals(item.getIsCancel()));
        helper.setGone(R.id.tvDelete, "1".equals(item.getIsDelete()));

        helper.addOnClickListener(R.id.recyclerDaiShouHuoGoods)
                .addOnClickListener(R.id.tvCheckLogistics)
                .addOnClickListener(R.id.tvShouHuo)
                .addOnClickListener(R.id.tvBuyAgain)
                .addOnClickListener(R.id.tvCancel)
                .addOnClickListener(R.id.tvDelete);
    }



    /**
     * 快捷跳至订单详情页
     *
     * @param oId
     */
    private void skipToOrderDetail(String oId) {
        Bundle bundle = new Bundle();
        bundle.putString("oId", oId);
        IntentUtil.skipIntent(mContext, bundle, OrderDetailActivity.class, false);
    }

    /**
     * Compares references with ==, so the owning order is the one whose goods list is the inner
     * adapter's own data list. Example: a tap in the third order's product list makes the loop
     * pass two orders, then open detail with the third order's oId. If no list matches, nothing
     * opens.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //商品列表的子项
        for (OrderBean.OrderInfo order : getData()) {
            if (order.getGoodsList() == adapter.getData()) {
                skipToOrderDetail(order.getoId());
                return;
            }
        }
    }
}
