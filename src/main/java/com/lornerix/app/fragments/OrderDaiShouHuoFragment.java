/*
 * Shows one order's details (consignee, goods list with a summed price, remark, order number,
 * state, log entries and latest delivery) and lets the user act on that order. newInstance packs
 * the order and a read-only flag into the arguments, and onCreate reads them back. After
 * onCreateView binds the views, onActivityCreated sets up both lists and fills every view from the
 * order. Unless the fragment is read-only, clicks go through onClick to confirm receipt, buy
 * again, cancel with a reason, delete, copy the number or open logistics. Each network action has
 * its own HttpSubscriber built in setupSubscriber, and onDestroy releases all four.
 */
package com.lornerix.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lornerix.app.App;
import com.lornerix.app.R;
import com.lornerix.app.activitys.LogisticDetailActivity;
import com.lornerix.app.activitys.OrderConfirmActivity;
import com.lornerix.app.activitys.OrderDetailActivity;
import com.lornerix.app.adapter.LogAdapter;
import com.lornerix.app.adapter.OrderProductAdapter;
import com.lornerix.app.base.BaseFragment;
import com.lornerix.app.bean.CartBean;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.bean.OrderBean;
import com.lornerix.app.callback.DialogClickCallback;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.OrderPresenter;
import com.lornerix.app.utils.DialogUtil;
import com.lornerix.app.utils.IntentUtil;
import com.lornerix.app.utils.LogUtils;
import com.lornerix.app.utils.ToastUtil;
import com.lornerix.app.widget.CustomLinearLayoutManager;
import com.lornerix.app.widget.SpacesItemDecoration;
import com.gartanix.hxyh.utils.AirthUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderDaiShouHuoFragment extends BaseFragment {
    @BindView(R.id.tvCancelOrder)
    AppCompatTextView tvCancelOrder;
    @BindView(R.id.tvDelOrder)
    AppCompatTextView tvDelOrder;
    @BindView(R.id.tvArriveDate)
    AppCompatTextView tvArriveDate;
    @BindView(R.id.tvName)
    AppCompatTextView tvName;
    @BindView(R.id.tvPhone)
    AppCompatTextView tvPhone;
    @BindView(R.id.tvAddress)
    AppCompatTextView tvAddress;
    @BindView(R.id.recyclerProduct)
    RecyclerView recyclerProduct;
    @BindView(R.id.tvTotalAmount)
    AppCompatTextView tvTotalAmount;//总金额
    @BindView(R.id.tvRemark)
    AppCompatTextView tvRemark;
    @BindView(R.id.tvOrderNo)
    AppCompatTextView tvOrderNo;
    @BindView(R.id.tvCopy)
    AppCompatTextView tvCopy;
    @BindView(R.id.tvOrderLogistic)
    AppCompatTextView tvOrderLogistic;
    @BindView(R.id.tvBugAgain)
    AppCompatTextView tvBugAgain;//再次购买
    @BindView(R.id.tvConfirmShouHuo)
    AppCompatTextView tvConfirmShouHuo;//确认收货

    @BindView(R.id.tvStateName)
    AppCompatTextView tvStateName;
    @BindView(R.id.viewAddressDivider)
    View viewAddressDivider;
    @BindView(R.id.relativeLogistics)
    RelativeLayout relativeLogistics;
    @BindView(R.id.tvCourierStatus)
    AppCompatTextView tvCourierStatus;//派送状态
    @BindView(R.id.tvDistributionDate)
    AppCompatTextView tvDistributionDate;//派送时间

    @BindView(R.id.recyclerDate)
    RecyclerView recyclerDate;

    @BindView(R.id.linearBottom)
    RelativeLayout linearBottom;

    /**
     * Argument keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    private static final String EXTRA_DATA = "extra_data";
    private static final String EXTRA_STATE = "extra_state";

    /**
     * The only shown way to supply arguments; onCreate calls getArguments() without a null check,
     * so a bare constructor with no arguments set would fail there.
     */
    public static OrderDaiShouHuoFragment newInstance(OrderBean.OrderInfo orderInfo, boolean isRead) {
        OrderDaiShouHuoFragment daiFragment = new OrderDaiShouHuoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_DATA, orderInfo);
        bundle.putBoolean(EXTRA_STATE, isRead);
        daiFragment.setArguments(bundle);
        return daiFragment;
    }

    /**
     * Parsed from the arguments in onCreate; null when the data key is absent, in which case
     * initOrderData leaves the views as inflated.
     */
    private OrderBean.OrderInfo orderInfo;
    private OrderProductAdapter orderProductAdapter;
    /**
     * All four subscribers are built in setupSubscriber and must exist before the matching action
     * runs, since each action passes its subscriber straight to OrderPresenter.
     */
    private HttpSubscriber<Object> shouHuoSubscriber;//确认收货
    private HttpSubscriber<Object> cancelSubscriber;//取消订单
    private HttpSubscriber<OrderBean.ConfirmOrderResult> againSubscriber;//再次购买
    private HttpSubscriber<Object> deleteSubscriber;
    /**
     * When true, setupListener attaches no click handlers and hides the bottom action bar, so none
     * of the order actions can be started.
     */
    private boolean isRead = false;
    /**
     * Read once when the fragment object is created; confirmReceipt and bugAgain use this copy,
     * while orderCancel and orderDelete fetch the token again at call time.
     */
    private String utoken = App.getInstance().getUToken();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderInfo = getArguments().containsKey(EXTRA_DATA) ?
                (OrderBean.OrderInfo) getArguments().getSerializable(EXTRA_DATA) : null;
        isRead = getArguments().containsKey(EXTRA_STATE) ? getArguments().getBoolean(EXTRA_STATE) : false;
        // Created with no data; initOrderData later fills it through setNewData once the views
        // exist.
        orderProductAdapter = new OrderProductAdapter(getContext(), R.layout.adapter_order_product, null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_detail_daishouhuo, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Nested scrolling is off so the product list moves with its enclosing scroll container
        // instead of scrolling on its own.
        recyclerProduct.setNestedScrollingEnabled(false);
        recyclerProduct.setLayoutManager(new CustomLinearLayoutManager(getContext(), 1, false));
        recyclerProduct.setAdapter(orderProductAdapter);

        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(getContext(), 1, false);
        recyclerDate.setLayoutManager(manager);
        recyclerDate.addItemDecoration(new SpacesItemDecoration(6, 0, 6, 0));

        // Runs last, after both lists have their layout managers and the product adapter is
        // attached.
        initOrderData();
    }

    private void initOrderData() {
        if (orderInfo == null) {
            LogUtils.e("订单信息为空");
            return;
        }
        tvName.setText(orderInfo.getConsignee());
        tvPhone.setText(orderInfo.getTelephone());
        tvAddress.setText(orderInfo.getAddress());

        orderProductAdapter.setNewData(orderInfo.getGoodsList());
        calculatePrice(orderInfo.getGoodsList());

        tvRemark.setText(orderInfo.getOrderMemo());
        tvOrderNo.setText(orderInfo.getOrderSn());

        tvStateName.setText(orderInfo.getOrderStateName());
        tvArriveDate.setText(orderInfo.getArriveDate());
        // The log adapter is attached only when entries exist; with an empty list recyclerDate
        // keeps no adapter at all.
        if (!orderInfo.getLogList().isEmpty()) {
            recyclerDate.setAdapter(new LogAdapter(getActivity(),orderInfo.getLogList()));
        }

        // Only the first delivery entry is shown. The logistics row and divider are made visible
        // only here, so with no deliveries they keep whatever visibility the layout gives them.
        if (!orderInfo.getDeliveryList().isEmpty()) {
            OrderBean.OrderDelivery orderDelivery = orderInfo.getDeliveryList().get(0);
            relativeLogistics.setVisibility(View.VISIBLE);
            viewAddressDivider.setVisibility(View.VISIBLE);
            tvCourierStatus.setText(orderDelivery.getContent());
            tvDistributionDate.setText(orderDelivery.getSendTime());
        }
        // The flags are strings compared with "1"; any other value, null included, hides the
        // button.
        if ("1".equals(orderInfo.getIsCancel())) {
            tvCancelOrder.setVisibility(View.VISIBLE);
        } else {
            tvCancelOrder.setVisibility(View.GONE);
        }

        if ("1".equals(orderInfo.getIsDelete())) {
            tvDelOrder.setVisibility(View.VISIBLE);
        } else {
            tvDelOrder.setVisibility(View.GONE);
        }
    }

    /**
     * Adds up goodsPrice across the goods as strings through AirthUtil.plus, starting from "0.00",
     * and ignores any quantity. For prices "12.50" and "3.00" it computes
     * plus(plus("0.00","12.50"),"3.00"). An empty list shows "0.00"; a null list leaves the total
     * text untouched.
     */
    private void calculatePrice(List<OrderBean.OrderGoodsInfo> products) {
        if (products == null)
            return;
        String price = "0.00";
        for (OrderBean.OrderGoodsInfo product : products) {
            price = AirthUtil.Companion.plus(price,product.getGoodsPrice ());
        }
        tvTotalAmount.setText(price);
    }

    @Override
    public void setupListener() {
        super.setupListener();
        // In read-only mode the buttons stay visible but inert, because no listeners are set and
        // linearBottom is hidden.
        if (!isRead) {
            tvCancelOrder.setOnClickListener(this);
            tvDelOrder.setOnClickListener(this);
            tvCopy.setOnClickListener(this);
            tvOrderLogistic.setOnClickListener(this);
            tvBugAgain.setOnClickListener(this);
            tvConfirmShouHuo.setOnClickListener(this);
            relativeLogistics.setOnClickListener(this);
        } else {
            linearBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        // After confirm-receipt succeeds, the host is cast to OrderDetailActivity and asked to
        // reload, so the fragment must sit in that activity.
        shouHuoSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<Object>(getActivity()) {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                hideLoadingDialog();
                ToastUtil.showToast(getContext(), "已确认收货", "success");
                ((OrderDetailActivity) getActivity()).getOrderDetail();
            }

            @Override
            public void onError(int errorCode, String error) {
                super.onError(errorCode, error);
                hideLoadingDialog();
                ToastUtil.showToast(getContext(), error, "fail");
            }
        });

        // Buy-again shows no loading dialog, so neither callback hides one. On success the
        // returned goods become cart ids and a cart list, confirmType is set to "2", and the total
        // comes from this order's total rather than from the returned goods.
        againSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<OrderBean.ConfirmOrderResult>(getActivity()) {
            @Override
            public void onSuccess(OrderBean.ConfirmOrderResult data) {
                super.onSuccess(data);
                Bundle bundle = new Bundle();
                bundle.putString("cartIds", buildCarts(data.getGoodsList()));
                // The order id and amount come from the fragment's orderInfo, not from the server
                // result.
                bundle.putString("orderId", orderInfo.getoId());
                bundle.putSerializable("cartList", (ArrayList) data.getGoodsList());
                bundle.putString("confirmType", String.valueOf(2));
                bundle.putString("totalAmount", orderInfo.getTotalMoeny());
                IntentUtil.skipIntent(getActivity(), bundle, OrderConfirmActivity.class, true);
            }

            @Override
            public void onError(int errorCode, String error) {
                super.onError(errorCode, error);
                ToastUtil.showToast(getContext(), error, "fail");
            }
        });

        // Mirrors the confirm-receipt handler: hide the dialog, toast, then have the host reload
        // the order.
        cancelSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<Object>(getActivity()) {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                hideLoadingDialog();
                ToastUtil.showToast(getContext(), "取消成功", "success");
                ((OrderDetailActivity) getActivity()).getOrderDetail();
            }

            @Override
            public void onError(int errorCode, String error) {
                super.onError(errorCode, error);
                hideLoadingDialog();
                ToastUtil.showToast(getContext(), error, "fail");
            }
        });

        deleteSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<Object>(getActivity()) {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                hideLoadingDialog();
                ToastUtil.showToast(getContext(), "订单删除成功", "success");
                // A deleted order has no detail left to show, so the host activity is closed
                // instead of being refreshed.
                getActivity().finish();
            }

            @Override
            public void onError(int errorCode, String error) {
                super.onError(errorCode, error);
                hideLoadingDialog();
                ToastUtil.showToast(getContext(), error, "fail");
            }
        });
    }

    /**
     * Shows the loading dialog first; shouHuoSubscriber hides it in both onSuccess and onError.
     */
    private void confirmReceipt(String oId) {
        showLoadingDialog();
        new OrderPresenter().orderConfirmReceipt(utoken, oId, shouHuoSubscriber);
    }

    /**
     * 再次购买
     */
    private void bugAgain(String oId) {
        // The empty third argument is passed as-is to orderPayAgain; no loading dialog is shown
        // for this call.
        new OrderPresenter().orderPayAgain(utoken, oId, "", againSubscriber);
    }

    /**
     * 取消订单
     */
    private void orderCancel(String oId, String cause) {
        // cause is the exact reason string the user picked in cancelOrderReason.
        showLoadingDialog();
        new OrderPresenter().orderCancel(App.getInstance().getUToken(), oId, cause, cancelSubscriber);
    }

    private void orderDelete(String oId) {
        showLoadingDialog();
        new OrderPresenter().deleteOrder(App.getInstance().getUToken(), oId, deleteSubscriber);
    }

    //构建cartIds
    private String buildCarts(List<CartBean.CartInfo> cartInfos) {
        StringBuffer buffer = new StringBuffer();
        for (CartBean.CartInfo cartInfo : cartInfos) {
            if (buffer.toString().isEmpty()) {
                buffer.append(cartInfo.getcId());
            } else {
                buffer.append("," + cartInfo.getcId());
            }
        }
        return buffer.toString();
    }

    /**
     * 取消订单原因选择
     */
    private void cancelOrderReason(final String oId) {
        // The picker shows these four strings in this order, and options1 is the index of the
        // chosen row. Picking the third row sends the third string as the cancel cause.
        final List typeList = Arrays.asList("我不想买了", "信息填写错误，重新拍", "卖家缺货", "其他原因");
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                orderCancel(oId, (String) typeList.get(options1));
            }
        })
                .setSubmitText("完成")
                .setCancelText("取消")
                .setTitleText("取消原因")
                .setTitleColor(ContextCompat.getColor(getContext(), R.color.colorFontPrimary))
                .setContentTextSize((int) getContext().getResources().getDimension(R.dimen.font14))
                .setCancelColor(ContextCompat.getColor(getContext(), R.color.colorBackgroundGary))
                .setOutSideCancelable(true)
                .setContentTextSize(18)
                .setSubmitColor(ContextCompat.getColor(getContext(), R.color.colorFontLink))
                .setTextColorCenter(ContextCompat.getColor(getContext(), R.color.colorFontPrimary))
                .setLineSpacingMultiplier(2.0f)
                .setDividerColor(ContextCompat.getColor(getContext(), R.color.colorBorderGary))
                .build();
        // Only one column is supplied, so only options1 carries a choice in the listener.
        pvOptions.setPicker(typeList);
        pvOptions.show();
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A fresh bundle per click; only the two logistics branches fill it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            // The logistics row and the order-logistic button open the same screen with the same
            // two extras.
            case R.id.relativeLogistics://物流信息详情
                bundle.clear();
                bundle.putSerializable("deliveryNo", orderInfo.getDeliveryNo());
                bundle.putSerializable("orderInfo", orderInfo);
                IntentUtil.skipIntent(getActivity(), bundle, LogisticDetailActivity.class, false);
                break;
            case R.id.tvBugAgain:
                bugAgain(orderInfo.getoId());
                break;
            case R.id.tvCancelOrder:
                cancelOrderReason(orderInfo.getoId());
                break;
            case R.id.tvConfirmShouHuo:
                // Receipt is confirmed only after the user accepts the dialog; declining does
                // nothing.
                DialogUtil.showConfirmReceiptDialog(getActivity(), new DialogClickCallback() {
                    @Override
                    public void submit() {
                        confirmReceipt(orderInfo.getoId());
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
            case R.id.tvCopy:
                // Copies the displayed order number, which initOrderData set from getOrderSn.
                IntentUtil.copyStr(getContext(), tvOrderNo.getText().toString());
                break;
            case R.id.tvDelOrder:
                // Deletion likewise waits for the dialog's submit; cancel is a no-op.
                DialogUtil.showDeleteOrderDialog(getContext(), new DialogClickCallback() {
                    @Override
                    public void submit() {
                        orderDelete(orderInfo.getoId());
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
            case R.id.tvOrderLogistic://订单物流
                bundle.clear();
                bundle.putSerializable("orderInfo", orderInfo);
                bundle.putSerializable("deliveryNo", orderInfo.getDeliveryNo());
                IntentUtil.skipIntent(getActivity(), bundle, LogisticDetailActivity.class, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each subscriber is null-checked so teardown still works if setupSubscriber never ran.
        if (shouHuoSubscriber != null)
            shouHuoSubscriber.unSubscribe();
        if (againSubscriber != null)
            againSubscriber.unSubscribe();
        if (cancelSubscriber != null)
            cancelSubscriber.unSubscribe();
        if (deleteSubscriber != null)
            deleteSubscriber.unSubscribe();
    }
}
