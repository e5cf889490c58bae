/*
 * Shows the order list as a multi-type RecyclerView where item types 1 to 5 pick the layouts for
 * the order states, from awaiting shipment through to closed. convert fills each order's nested
 * product list, order number, state name and a total line. It shows or hides the cancel and delete
 * buttons from their "1" flags and registers the action buttons for that state as child clicks,
 * which go to the host's OnItemChildClickListener. Tapping a product inside a nested list opens
 * OrderDetailActivity with the order's oId.
 */
package com.lornerix.app.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornerix.app.R;
import com.lornerix.app.activitys.OrderDetailActivity;
import com.lornerix.app.bean.MultipleAllOrderItem;
import com.lornerix.app.bean.OrderBean;
import com.lornerix.app.utils.IntentUtil;
import com.lornerix.app.widget.CustomLinearLayoutManager;

import java.util.List;

public class AllOrderAdapter extends BaseMultiItemQuickAdapter<MultipleAllOrderItem, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener, View.OnLongClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private Activity mContext;

    /**
     * The Activity is kept because it serves both as the layout manager's context and as the
     * origin of the detail-screen navigation.
     */
    public AllOrderAdapter(Activity activity, List<MultipleAllOrderItem> list) {
        super(list);
        this.mContext = activity;
        // Item types 1 to 5 must match the values returned by MultipleAllOrderItem.getItemType;
        // any other type reaches the default branch of convert and is left unbound.
        addItemType(1, R.layout.adapter_order_daifahuo);
        addItemType(2, R.layout.adapter_order_daifukuan);
        addItemType(3, R.layout.adapter_order_daishouhuo);
        addItemType(4, R.layout.adapter_order_deal_complete);
        addItemType(5, R.layout.adapter_order_deal_close);
    }


    /**
     * 构建商品列表
     *
     * @param helper
     * @param id       RecyclerView的id
     * @param orderId
     * @param goodList 商品列表
     */
    private void fillProductList(BaseViewHolder helper, int id, final String orderId, List<OrderBean.OrderGoodsInfo> goodList) {
        // Marks the nested RecyclerView with setNestView on the holder before it is filled.
        helper.setNestView(id);
        RecyclerView recyclerView = helper.getView(id);
        // With nested scrolling off, the outer order list does all the scrolling, and the inner
        // list is laid out at full height.
        recyclerView.setNestedScrollingEnabled(false);

        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(mContext, CustomLinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Each bind builds a new inner adapter, so a recycled row never shows the previous order's
        // goods.
        OrderProductAdapter productsAdapter = new OrderProductAdapter(mContext, R.layout.adapter_order_product, null);
        recyclerView.setAdapter(productsAdapter);
        productsAdapter.setNewData(goodList);
        // oId is captured per bind, so any product tapped in this nested list opens the detail of
        // the order it belongs to.
        productsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                skipToOrderDetail(orderId);
            }
        });

    }

    private int goodsCount(List<OrderBean.OrderGoodsInfo> goodList) {
        // A null goods list counts as 0 so the total text can still be built.
        return goodList == null ? 0 : goodList.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleAllOrderItem item) {
        OrderBean.OrderInfo orderInfo = item.getOrderInfo();
        switch (item.getItemType()) {
            case 1:
                // Each case passes its own nested RecyclerView id, because every state layout
                // declares a differently named product list.
                fillProductList(helper, R.id.recyclerDaiFaHuoGoods, orderInfo.getoId(), orderInfo.getGoodsList());
                // 总计
                helper.setText(R.id.tvOrderNumber, orderInfo.getOrderSn())
                        .setText(R.id.tvOrderStatus, orderInfo.getOrderStateName())
                        .setText(R.id.tvTotal, "共" + goodsCount(orderInfo.getGoodsList()) + "件商品 合计：" + orderInfo.getTotalMoeny() + "消费积分");
                // setGone(id, true) makes the view visible, so the button shows only when the flag
                // is exactly "1"; a null or any other value hides it. Calling equals on the
                // literal cannot throw on a null flag.
                helper.setGone(R.id.tvCancel, "1".equals(item.getOrderInfo().getIsCancel()));
                helper.setGone(R.id.tvDelete, "1".equals(item.getOrderInfo().getIsDelete()));
                // Only type 1 wires tvBuyAgain here; type 2 wires tvPay instead.
                helper.addOnClickListener(R.id.tvBuyAgain);

                helper.addOnClickListener(R.id.recyclerDaiFaHuoGoods);
                helper.addOnClickListener(R.id.tvCancel);
                helper.addOnClickListener(R.id.tvDelete);
                break;
            case 2:
                fillProductList(helper, R.id.recyclerDaiFuKuanGoods, orderInfo.getoId(), orderInfo.getGoodsList());

                // 总计
                helper.setText(R.id.tvOrderNumber, orderInfo.getOrderSn())
                        .setText(R.id.tvOrderStatus, orderInfo.getOrderStateName())
                        .setText(R.id.tvTotal, "共" + goodsCount(orderInfo.getGoodsList()) + "件商品 合计：" + orderInfo.getTotalMoeny() + "消费积分");
                helper.setGone(R.id.tvCancel, "1".equals(item.getOrderInfo().getIsCancel()));
                helper.setGone(R.id.tvDelete, "1".equals(item.getOrderInfo().getIsDelete()));
                helper.addOnClickListener(R.id.tvPay);

                helper.addOnClickListener(R.id.recyclerDaiFuKuanGoods);
                helper.addOnClickListener(R.id.tvCancel);
                helper.addOnClickListener(R.id.tvDelete);
                break;
            case 3:
                // 商品列表
                fillProductList(helper, R.id.recyclerDaiShouHuoGoods, orderInfo.getoId(), orderInfo.getGoodsList());
                // 总计
                helper.setText(R.id.tvOrderNumber, orderInfo.getOrderSn())
                        .setText(R.id.tvOrderStatus, orderInfo.getOrderStateName())
                        .setText(R.id.tvTotal, "共" + goodsCount(orderInfo.getGoodsList()) + "件商品 合计：" + orderInfo.getTotalMoeny() + "消费积分");

                helper.setGone(R.id.tvCancel, "1".equals(item.getOrderInfo().getIsCancel()));
                helper.setGone(R.id.tvDelete, "1".equals(item.getOrderInfo().getIsDelete()));

                // The awaiting-receipt state exposes the most actions: logistics lookup, buy
                // again, confirm receipt and the product list, as well as cancel and delete.
                helper.addOnClickListener(R.id.tvDelete)
                        .addOnClickListener(R.id.tvCheckLogistics)
                        .addOnClickListener(R.id.tvBuyAgain)
                        .addOnClickListener(R.id.tvShouHuo)
                        .addOnClickListener(R.id.recyclerDaiShouHuoGoods)
                        .addOnClickListener(R.id.tvCancel)
                        .addOnClickListener(R.id.tvDelete);

                break;
            case 4:
                fillProductList(helper, R.id.recyclerCompleteGoods, orderInfo.getoId(), orderInfo.getGoodsList());

                // 总计
                helper.setText(R.id.tvOrderNumber, orderInfo.getOrderSn())
                        .setText(R.id.tvOrderStatus, orderInfo.getOrderStateName())
                        .setText(R.id.tvTotal, "共" + goodsCount(orderInfo.getGoodsList()) + "件商品 合计：" + orderInfo.getTotalMoeny() + "消费积分");
                helper.setGone(R.id.tvCancel, "1".equals(item.getOrderInfo().getIsCancel()));
                helper.setGone(R.id.tvDelete, "1".equals(item.getOrderInfo().getIsDelete()));
                helper.addOnClickListener(R.id.tvBuyAgain);

                helper.addOnClickListener(R.id.tvCancel);
                helper.addOnClickListener(R.id.tvDelete);
                break;
            case 5:
                fillProductList(helper, R.id.recyclerCloseGoods, orderInfo.getoId(), orderInfo.getGoodsList());
                // 总计
                helper.setText(R.id.tvOrderNumber, orderInfo.getOrderSn())
                        .setText(R.id.tvOrderStatus, orderInfo.getOrderStateName())
                        .setText(R.id.tvTotal, "共" + goodsCount(orderInfo.getGoodsList()) + "件商品 合计：" + orderInfo.getTotalMoeny() + "消费积分");
                helper.setGone(R.id.tvCancel, "1".equals(item.getOrderInfo().getIsCancel()));
                helper.setGone(R.id.tvDelete, "1".equals(item.getOrderInfo().getIsDelete()));

                // The closed state wires only the cancel and delete buttons.
                helper.addOnClickListener(R.id.tvCancel);
                helper.addOnClickListener(R.id.tvDelete);
                break;
            default:
                break;
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * 跳转到订单详情
     */
    private void skipToOrderDetail(String oId) {
        // OrderDetailActivity receives the order id under the key "oId".
        Bundle bundle = new Bundle();
        bundle.putString("oId", oId);
        IntentUtil.skipIntent(mContext, bundle, OrderDetailActivity.class, false);
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
