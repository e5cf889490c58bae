/*
 * Shows one order that is waiting to ship: the consignee, the goods, a summed price, the remark,
 * the order number, the state and a status log. It also lets the user cancel the order, delete it,
 * copy its number, buy it again or change its delivery address. The order and a read-only flag
 * travel in the arguments built by newInstance; onCreate unpacks them and onActivityCreated sets
 * up both lists and fills the views. Each action goes through an OrderPresenter call whose reply
 * is handled by an HttpSubscriber created in setupSubscriber, so setupSubscriber must have run
 * before a click reaches onClick. In read-only mode no click listeners are attached and the bottom
 * bar is hidden.
 */
package com.lornerix.app.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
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
import com.lornerix.app.activitys.OrderConfirmActivity;
import com.lornerix.app.activitys.OrderDetailActivity;
import com.lornerix.app.activitys.SelectDeliveryAddressActivity;
import com.lornerix.app.adapter.LogAdapter;
import com.lornerix.app.adapter.OrderProductAdapter;
import com.lornerix.app.base.BaseFragment;
import com.lornerix.app.bean.AddressBean;
import com.lornerix.app.bean.CartBean;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.bean.OrderBean;
import com.lornerix.app.callback.DialogClickCallback;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.OrderPresenter;
import com.lornerix.app.utils.DialogUtil;
import com.lornerix.app.utils.IntentUtil;
import com.lornerix.app.utils.KeyboardUtil;
import com.lornerix.app.utils.LogUtils;
import com.lornerix.app.utils.ToastUtil;
import com.lornerix.app.widget.CustomLinearLayoutManager;
import com.lornerix.app.widget.SpacesItemDecoration;
import com.gartanix.hxyh.utils.AirthUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Description:  订单待发货
 */
public class OrderDaiFaHuoFragment extends BaseFragment {
    /**
     * Argument keys shared by newInstance and onCreate; if one side changes without the other,
     * onCreate falls back to a null order or a false flag.
     */
    private static final String EXTRA_DATA = "extra_data";
    private static final String EXTRA_STATE = "extra_state";
    @BindView(R.id.tvCancelOrder)
    AppCompatTextView tvCancelOrder;
    @BindView(R.id.tvDelOrder)
    AppCompatTextView tvDelOrder;
    @BindView(R.id.tvDefault)
    AppCompatTextView tvDefault;
    @BindView(R.id.tvName)
    AppCompatTextView tvName;
    @BindView(R.id.tvPhone)
    AppCompatTextView tvPhone;
    @BindView(R.id.tvAddress)
    AppCompatTextView tvAddress;
    @BindView(R.id.recyclerProduct)
    RecyclerView recyclerProduct;
    @BindView(R.id.tvTotalAmount)
    AppCompatTextView tvTotalAmount;
    @BindView(R.id.tvRemark)
    AppCompatTextView tvRemark;
    @BindView(R.id.tvOrderNo)
    AppCompatTextView tvOrderNo;
    @BindView(R.id.tvCopy)
    AppCompatTextView tvCopy;
    @BindView(R.id.tvStateName)
    AppCompatTextView tvStateName;
    @BindView(R.id.tvBugAgain)
    AppCompatTextView tvBugAgain;
    @BindView(R.id.recyclerDate)
    RecyclerView recyclerDate;
    @BindView(R.id.ivAdvance)
    AppCompatImageView ivAdvance;
    @BindView(R.id.relativeAddress)
    RelativeLayout relativeAddress;
    @BindView(R.id.linearBottom)
    RelativeLayout linearBottom;

    /**
     * Created in onCreate with no data and given the order's goods by initOrderData.
     */
    private OrderProductAdapter orderProductAdapter;
    /**
     * Null when the arguments lack the order, and then initOrderData leaves the views unfilled.
     */
    private OrderBean.OrderInfo orderInfo;
    /**
     * When true the screen is display-only: setupListener attaches no clicks and hides
     * linearBottom.
     */
    private boolean isRead = false;
    /**
     * Read once when the fragment object is constructed and used only by bugAgain; the other
     * requests fetch the token again at call time.
     */
    private String utoken = App.getInstance().getUToken();
    /**
     * Request code for the address picker; onActivityResult acts only on results that carry this
     * code.
     */
    private final int code = 999;

    //再次购买，生成订单
    private HttpSubscriber<OrderBean.ConfirmOrderResult> againSubscriber;
    //修改订单收货地址
    private HttpSubscriber<Object> editAddrSubscriber;
    //取消订单
    private HttpSubscriber<Object> cancelSubscriber;
    //订单删除
    private HttpSubscriber<Object> deleteSubscriber;

    /**
     * Packs the order, which must be Serializable for putSerializable, and the read-only flag into
     * the arguments so both survive fragment re-creation; onCreate reads them back under the same
     * keys.
     */
    public static OrderDaiFaHuoFragment newInstance(OrderBean.OrderInfo orderInfo, boolean isRead) {
        OrderDaiFaHuoFragment orderListItemFragment = new OrderDaiFaHuoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_DATA, orderInfo);
        bundle.putBoolean(EXTRA_STATE, isRead);
        orderListItemFragment.setArguments(bundle);
        return orderListItemFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, so the fragment has to come from newInstance; a missing
        // key yields a null order or isRead false.
        orderInfo = (OrderBean.OrderInfo) (getArguments().containsKey(EXTRA_DATA) ? getArguments().getSerializable(EXTRA_DATA) : null);
        isRead = getArguments().containsKey(EXTRA_STATE) ? getArguments().getBoolean(EXTRA_STATE) : false;
        // The adapter starts with a null list; initOrderData supplies the goods later.
        orderProductAdapter = new OrderProductAdapter(getContext(), R.layout.adapter_order_product, null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so no container layout params are applied to the root view.
        View view = inflater.inflate(R.layout.fragment_order_daifahuo, null);
        // Binds the @BindView fields; the views can be used only after this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //订单商品列表
        recyclerProduct.setNestedScrollingEnabled(false);
        // With nested scrolling turned off, the product list moves with the surrounding page
        // instead of scrolling on its own.
        recyclerProduct.setLayoutManager(new CustomLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerProduct.setAdapter(orderProductAdapter);

        //订单状态日志
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerDate.setLayoutManager(linearLayoutManager);
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(6, 0, 6, 0);
        recyclerDate.addItemDecoration(spacesItemDecoration);

        // Runs after both lists have layout managers, so the adapters and data set here find them
        // ready.
        initOrderData();
    }

    /**
     * Copies the order's fields into the views, and returns without touching them when the order
     * is null.
     */
    private void initOrderData() {
        if (orderInfo == null) {
            LogUtils.e("订单信息为空");
            return;
        }
        tvName.setText(orderInfo.getConsignee());
        tvPhone.setText(orderInfo.getTelephone());
        tvAddress.setText(orderInfo.getAddress());
        orderProductAdapter.setNewData(orderInfo.getGoodsList());
        // The total shown is summed from the goods list, not read from the order.
        calculatePrice(orderInfo.getGoodsList());
        tvRemark.setText(orderInfo.getOrderMemo());
        tvOrderNo.setText(orderInfo.getOrderSn());
        tvStateName.setText(orderInfo.getOrderStateName());

        // The log list must be non-null; the log adapter is attached only when the list has
        // entries, so an empty log leaves recyclerDate without an adapter.
        if (!orderInfo.getLogList().isEmpty()) {
            recyclerDate.setAdapter(new LogAdapter(getActivity(), orderInfo.getLogList()));
        }

        // Only "1" allows address editing; the arrow shown here pairs with the click that
        // setupListener attaches to relativeAddress under the same test.
        if (orderInfo.getIsEditAddr().equals("1")) {
            ivAdvance.setVisibility(View.VISIBLE);
        }

        // The constant comes first in the comparison, so a null flag just hides the button.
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
     * Adds each item's goods price once, as decimal strings through AirthUtil, starting from
     * "0.00". For example, prices "12.50" and "3.00" become plus("0.00","12.50") and then plus of
     * that result with "3.00". A null list leaves tvTotalAmount unchanged.
     */
    private void calculatePrice(List<OrderBean.OrderGoodsInfo> goodsInfos) {
        if (goodsInfos == null) {
            return;
        }
        String allPrice = "0.00";
        for (OrderBean.OrderGoodsInfo goodsInfo : goodsInfos) {
            allPrice = AirthUtil.Companion.plus(allPrice, goodsInfo.getGoodsPrice());
        }
        tvTotalAmount.setText(allPrice);
    }

    @Override
    public void setupListener() {
        super.setupListener();
        // Each listener passes the click to this fragment's onClick, which dispatches on the view
        // id.
        if (!isRead) {
            tvCancelOrder.setOnClickListener(this);
            tvDelOrder.setOnClickListener(this);
            tvCopy.setOnClickListener(this);
            tvBugAgain.setOnClickListener(this);
            // relativeAddress gets a click listener only when the order allows address edits;
            // otherwise tapping it does nothing.
            if (orderInfo.getIsEditAddr().equals("1")) {
                relativeAddress.setOnClickListener(this);
            }
        } else {
            linearBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        //再次购买
        againSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<OrderBean.ConfirmOrderResult>(getActivity()) {
            @Override
            public void onSuccess(OrderBean.ConfirmOrderResult orderConfirmResult) {
                super.onSuccess(orderConfirmResult);
                Bundle b = new Bundle();
                // buildCarts joins the cIds of the returned goods with commas.
                b.putString("cartIds", buildCarts(orderConfirmResult.getGoodsList()));
                b.putString("orderId", orderInfo.getoId());
                // The cast requires the returned goods list to be an ArrayList; any other List
                // type throws ClassCastException.
                b.putSerializable("cartList", (ArrayList<CartBean.CartInfo>) orderConfirmResult.getGoodsList());
                // confirmType is passed as the string "2".
                b.putString("confirmType", String.valueOf(2));
                b.putString("totalAmount", orderInfo.getTotalMoeny());
                IntentUtil.skipIntent(getActivity(), b, OrderConfirmActivity.class, true);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtil.showToast(getContext(), msg, "fail");
            }
        });
        //修改地址
        editAddrSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<Object>(getActivity()) {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                // Each subscriber whose request first calls showLoadingDialog hides the dialog on
                // both success and error, so neither path leaves it open.
                hideLoadingDialog();
                ToastUtil.showToast(getContext(), "收货地址修改成功", "success");
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                hideLoadingDialog();
                ToastUtil.showToast(getContext(), msg, "fail");
            }
        });
        //取消订单
        cancelSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<Object>(getActivity()) {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                hideLoadingDialog();
                // After the toast, the host is cast to OrderDetailActivity to reload the order, so
                // this fragment must sit in that activity or a successful cancel throws
                // ClassCastException.
                ToastUtil.showToast(getContext(), "取消成功", "success");
                ((OrderDetailActivity) getActivity()).getOrderDetail();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                hideLoadingDialog();
                ToastUtil.showToast(getContext(), msg, "fail");
            }
        });
        //删除订单
        deleteSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<Object>(getActivity()) {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                hideLoadingDialog();
                ToastUtil.showToast(getContext(), "订单删除成功", "success");
                // A deleted order has nothing left to show, so the host activity is closed.
                getActivity().finish();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                hideLoadingDialog();
                ToastUtil.showToast(getContext(), msg, "fail");
            }
        });
    }

    //再次购买--生成订单
    private void bugAgain(String orderId) {
        // Uses the token cached in utoken and an empty third argument; no loading dialog is shown
        // for this request.
        new OrderPresenter().orderPayAgain(utoken, orderId, "", againSubscriber);
    }

    //订单收货地址修改
    private void editAddr(String oId, String addrId) {
        // The dialog shown here is hidden by editAddrSubscriber in either outcome.
        showLoadingDialog();
        new OrderPresenter().editAddr(App.getInstance().getUToken(), oId, addrId, editAddrSubscriber);
    }

    //再次购买 --- 拼接 cIds
    private String buildCarts(List<CartBean.CartInfo> cartInfos) {
        // Joins the ids with commas and no trailing comma, so cIds 5, 9 and 12 give "5,9,12"; an
        // empty list gives "".
        StringBuffer buffer = new StringBuffer();
        for (CartBean.CartInfo selectCartInfo : cartInfos) {
            if (buffer.toString().isEmpty()) {
                buffer.append(selectCartInfo.getcId());
            } else {
                buffer.append("," + selectCartInfo.getcId());
            }
        }
        return buffer.toString();
    }

    //取消订单
    private void orderCancel(String oId, String remark) {
        showLoadingDialog();
        new OrderPresenter().orderCancel(App.getInstance().getUToken(), oId, remark, cancelSubscriber);
    }

    //删除订单
    private void orderDelete(String oId) {
        showLoadingDialog();
        new OrderPresenter().deleteOrder(App.getInstance().getUToken(), oId, deleteSubscriber);
    }

    //取消订单原因选择
    private void cancelOrderReason(final String oId) {
        // The index picked in the first column selects the reason text; for example, choosing the
        // third entry sends typeList.get(2).
        final List<String> typeList = Arrays.asList("我不想买了", "信息填写错误，重新拍", "卖家缺货", "其他原因");
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The reason string itself, not its index, is sent as the cancel remark.
                orderCancel(oId, typeList.get(options1));
            }
        }).setSubmitText("完成")
                .setCancelText("取消")
                .setTitleText("取消原因")
                .setTitleColor(ContextCompat.getColor(getContext(), R.color.colorFontPrimary))
                .setContentTextSize((int) getContext().getResources().getDimension(R.dimen.font14))
                .setCancelColor(ContextCompat.getColor(getContext(), R.color.colorBackgroundGary))
                .setOutSideCancelable(true)
                .setContentTextSize(18)
                .setSubmitColor(ContextCompat.getColor(getContext(), R.color.colorFontLink))
                .setTextColorCenter(ContextCompat.getColor(getContext(), R.color.colorFontPrimary))
                .setLineSpacingMultiplier(2)
                .setDividerColor(ContextCompat.getColor(getContext(), R.color.colorBorderGary))
                .build();
        // Sets up a single-column picker over typeList.
        pvOptions.setPicker(typeList);//一级选择器
        pvOptions.show();
    }

    /**
     * Only defers to the base class; no event is handled here.
     */
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.relativeAddress:  //地址选择
                KeyboardUtil.hideKeyboard(getActivity());
                // The chosen address comes back to onActivityResult under the request code held in
                // code.
                startActivityForResult(new Intent(getContext(), SelectDeliveryAddressActivity.class), code);
                break;
            case R.id.tvBugAgain:   //再次购买
                bugAgain(orderInfo.getoId());
                break;
            case R.id.tvCancelOrder:    //取消订单
                cancelOrderReason(orderInfo.getoId());
                break;
            case R.id.tvCopy:   //复制订单号
                // Copies the order number text currently displayed, not a field of the order.
                IntentUtil.copyStr(getContext(), tvOrderNo.getText().toString());
                break;
            case R.id.tvDelOrder:   //删除订单
                // Deletion runs only if the user confirms the dialog; the cancel choice does
                // nothing.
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
            default:
                break;
        }
    }

    //地址选择返回调用
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores results from other requests and cancelled pickers; when the result is OK, data
        // must carry extras.
        if (Activity.RESULT_OK == resultCode && requestCode == code) {
            if (data.getExtras().containsKey("addressInfo")) {
                AddressBean.AddressInfo addressInfo = (AddressBean.AddressInfo) data.getExtras().getSerializable("addressInfo");
                // The address labels change right away, before the server confirms the change
                // requested by editAddr.
                tvName.setText(addressInfo.getConsignee());
                tvPhone.setText(addressInfo.getTelephone());
                tvAddress.setText(addressInfo.getAddress());
                // Sends the order id together with the aId of the chosen address.
                editAddr(orderInfo.getoId(), addressInfo.getaId());
            }
        }
    }

}
