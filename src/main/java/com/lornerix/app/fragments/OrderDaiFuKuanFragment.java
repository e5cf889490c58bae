/*
 * Shows one order that is waiting for payment and lets the user cancel, pay for or delete it, copy
 * its number, or change its delivery address. newInstance puts the order and a read-only flag into
 * the fragment arguments. onCreate reads them back, onActivityCreated sets up the two lists and
 * fills the views, and setupListener attaches click handlers only when the page is not read-only.
 * Each action shows a loading dialog and sends a request through OrderPresenter with the user
 * token, passing one of four HttpSubscriber fields; their callbacks hide the dialog and report the
 * result. An address change saves the old text first, so a failed request can restore it.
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
import android.view.Gravity;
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
import com.lornerix.app.activitys.OrderDetailActivity;
import com.lornerix.app.activitys.PayResultActivity;
import com.lornerix.app.activitys.SelectDeliveryAddressActivity;
import com.lornerix.app.adapter.LogAdapter;
import com.lornerix.app.adapter.OrderProductAdapter;
import com.lornerix.app.base.BaseFragment;
import com.lornerix.app.bean.AddressBean;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.bean.OrderBean;
import com.lornerix.app.callback.DialogClickCallback;
import com.lornerix.app.callback.IPopClick;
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

import java.util.Arrays;
import java.util.List;

/**
 * The fragment itself is registered as the click listener, so every tap is handled in onClick by
 * view id.
 */
public class OrderDaiFuKuanFragment extends BaseFragment {
    /**
     * Argument keys: newInstance writes them and onCreate reads them back.
     */
    private static final String EXTRA_DATA = "extra_data";
    private static final String EXTRA_STATE = "extra_state";
    @BindView(R.id.tvCancelOrder)
    AppCompatTextView tvCancelOrder;
    @BindView(R.id.tvDelOrder)
    AppCompatTextView tvDelOrder;
    @BindView(R.id.tvPay)
    AppCompatTextView tvPay;
    @BindView(R.id.recyclerProduct)
    RecyclerView recyclerProduct;
    @BindView(R.id.tvName)
    AppCompatTextView tvName;
    @BindView(R.id.tvPhone)
    AppCompatTextView tvPhone;
    @BindView(R.id.tvAddress)
    AppCompatTextView tvAddress;
    @BindView(R.id.tvTotalAmount)
    AppCompatTextView tvTotalAmount;
    @BindView(R.id.tvRemark)
    AppCompatTextView tvRemark;
    @BindView(R.id.tvOrderNo)
    AppCompatTextView tvOrderNo;
    @BindView(R.id.tvAmount)
    AppCompatTextView tvAmount;
    @BindView(R.id.tvCopy)
    AppCompatTextView tvCopy;
    @BindView(R.id.recyclerDate)
    RecyclerView recyclerDate;
    @BindView(R.id.tvStateName)
    AppCompatTextView tvStateName;
    @BindView(R.id.ivAdvance)
    AppCompatImageView ivAdvance;
    @BindView(R.id.relativeAddress)
    RelativeLayout relativeAddress;
    /**
     * Created in onCreate with no data; initOrderData later fills it with the order's goods.
     */
    private OrderProductAdapter orderProductAdapter;
    /**
     * Null when the arguments lack EXTRA_DATA, in which case initOrderData leaves every view
     * unfilled.
     */
    private OrderBean.OrderInfo orderInfo;
    /**
     * Each subscriber is built once in setupSubscriber and reused for every request of its kind,
     * then released in onDestroy.
     */
    private HttpSubscriber<Object> paySubscriber, cancelSubscriber, deleteSubscriber, editAddrSubscriber;
    @BindView(R.id.linearBottom)
    RelativeLayout linearBottom;
    /**
     * When true, setupListener hides the bottom action bar and attaches no click handlers, so the
     * page can only be viewed.
     */
    private boolean isRead = false;
    /**
     * Request code for SelectDeliveryAddressActivity; onActivityResult ignores results that carry
     * any other code.
     */
    private final int code = 999;
    /**
     * Copy of the shown name, phone and address, taken just before a picked address replaces them;
     * editAddrSubscriber.onError writes this copy back.
     */
    private CharSequence prevName, prevPhone, prevAddress;

    public static OrderDaiFuKuanFragment newInstance(OrderBean.OrderInfo orderInfo, boolean isRead) {
        OrderDaiFuKuanFragment fragment = new OrderDaiFuKuanFragment();
        Bundle bundle = new Bundle();
        // The order is stored as a Serializable, so OrderBean.OrderInfo must stay serializable for
        // the arguments to hold it.
        bundle.putSerializable(EXTRA_DATA, orderInfo);
        bundle.putBoolean(EXTRA_STATE, isRead);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key gives a null order and a false read-only flag instead of an exception.
        orderInfo = getArguments().containsKey(EXTRA_DATA) ? (OrderBean.OrderInfo) getArguments().getSerializable(EXTRA_DATA) : null;
        isRead = getArguments().containsKey(EXTRA_STATE) ? getArguments().getBoolean(EXTRA_STATE) : false;
        orderProductAdapter = new OrderProductAdapter(getContext(), R.layout.adapter_order_product, null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_detail_daifukuan, null);
        // Fills every @BindView field through OrderDaiFuKuanFragment_ViewBinding; no view field
        // can be used before this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Nested scrolling is turned off so the product list does not scroll on its own inside its
        // scrolling parent.
        recyclerProduct.setNestedScrollingEnabled(false);
        recyclerProduct.setLayoutManager(new CustomLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerProduct.setAdapter(orderProductAdapter);
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerDate.setLayoutManager(layoutManager);
        recyclerDate.addItemDecoration(new SpacesItemDecoration(6, 0, 6, 0));
        // Runs only after both lists have layout managers and the product adapter is attached,
        // because initOrderData feeds data to them.
        initOrderData();
    }

    @Override
    public void setupListener() {
        super.setupListener();
        if (!isRead) {
            tvCancelOrder.setOnClickListener(this);
            tvDelOrder.setOnClickListener(this);
            tvPay.setOnClickListener(this);
            tvCopy.setOnClickListener(this);
            // The address row is clickable only when isEditAddr is exactly "1". initOrderData uses
            // the same test to show the ivAdvance arrow.
            if (orderInfo != null && "1".equals(orderInfo.getIsEditAddr())) {
                relativeAddress.setOnClickListener(this);
            }
        } else {
            linearBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Opens a single-column option picker over four fixed reason strings. On confirm it cancels
     * the order with the text of the chosen row, so choosing row 2 sends the third string. The
     * second and third picker indexes are ignored because only one list is set.
     */
    private void cancelOrderReason(String oId) {
        final List typeList = Arrays.asList("我不想买了", "信息填写错误，重新拍", "卖家缺货", "其他原因");
        OptionsPickerView orderDialog = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                orderCancel(oId, (String) typeList.get(options1));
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
                .setLineSpacingMultiplier(2.0f)
                .setDividerColor(ContextCompat.getColor(getContext(), R.color.colorBorderGary))
                .build();
        orderDialog.setPicker(typeList);
        orderDialog.show();
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        // On success, opens PayResultActivity with the order id under the "orderId" key.
        paySubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<Object>(getActivity()) {
            @Override
            public void onSuccess(Object responseObject) {
                super.onSuccess(responseObject);
                hideLoadingDialog();
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderInfo.getoId());
                IntentUtil.skipIntent(getActivity(), bundle, PayResultActivity.class, true);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
                hideLoadingDialog();
                ToastUtil.showToast(getContext(), errorMessage, "fail");
            }
        });

        // On success, the hosting activity is cast to OrderDetailActivity and asked to reload the
        // order. Any other host type would throw ClassCastException.
        cancelSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<Object>(getActivity()) {
            @Override
            public void onSuccess(Object responseObject) {
                super.onSuccess(responseObject);
                hideLoadingDialog();
                ToastUtil.showToast(getContext(), "取消成功", "success");
                ((OrderDetailActivity) getActivity()).getOrderDetail();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
                hideLoadingDialog();
                ToastUtil.showToast(getContext(), errorMessage, "fail");
            }
        });

        // On success, the host activity is closed because the deleted order can no longer be
        // shown.
        deleteSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<Object>(getActivity()) {
            @Override
            public void onSuccess(Object responseObject) {
                super.onSuccess(responseObject);
                hideLoadingDialog();
                ToastUtil.showToast(getContext(), "订单删除成功", "success");
                getActivity().finish();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
                hideLoadingDialog();
                ToastUtil.showToast(getContext(), errorMessage, "fail");
            }
        });

        // On success, the new address already on screen is kept. On error, the values saved in
        // onActivityResult are put back.
        editAddrSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<Object>(getActivity()) {
            @Override
            public void onSuccess(Object responseObject) {
                super.onSuccess(responseObject);
                hideLoadingDialog();
                ToastUtil.showToast(getContext(), "收货地址修改成功", "success");
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
                hideLoadingDialog();
                tvName.setText(prevName);
                tvPhone.setText(prevPhone);
                tvAddress.setText(prevAddress);
                ToastUtil.showToast(getContext(), errorMessage, "fail");
            }
        });
    }

    /**
     * The four request methods follow one pattern: show the loading dialog, then call a new
     * OrderPresenter with the user token and the matching subscriber, whose callbacks hide the
     * dialog again.
     */
    private void orderPay(String oId, String payPwd) {
        showLoadingDialog();
        new OrderPresenter().orderPay(App.getInstance().getUToken(), oId, payPwd, paySubscriber);
    }

    private void orderCancel(String oId, String reason) {
        showLoadingDialog();
        new OrderPresenter().orderCancel(App.getInstance().getUToken(), oId, reason, cancelSubscriber);
    }

    private void orderDelete(String oId) {
        showLoadingDialog();
        new OrderPresenter().deleteOrder(App.getInstance().getUToken(), oId, deleteSubscriber);
    }

    private void editAddr(String oId, String addrId) {
        showLoadingDialog();
        new OrderPresenter().editAddr(App.getInstance().getUToken(), oId, addrId, editAddrSubscriber);
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tvCancelOrder:
                //取消订单
                cancelOrderReason(orderInfo.getoId());
                break;
            // Payment takes two steps. First a confirm popup shows the goods money; confirming
            // opens a password popup, and the entered password goes to orderPay.
            case R.id.tvPay:
                //立即付款
                DialogUtil.getConfirmDialog(getActivity(), orderInfo.getGoodsMoney(), new IPopClick() {
                    @Override
                    public void done(String content) {
                        DialogUtil.getPayPwDialog(getActivity(), new IPopClick() {
                            @Override
                            public void done(String content) {
                                orderPay(orderInfo.getoId(), content);
                            }
                        }).showAtLocation(recyclerDate, Gravity.BOTTOM, 0, 0);
                    }
                }).showAtLocation(recyclerDate, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tvDelOrder:
                // The order is deleted only after the user confirms; cancelling the dialog does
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
            case R.id.tvCopy:
                // Copies the displayed order number text, which initOrderData set from getOrderSn.
                IntentUtil.copyStr(getContext(), tvOrderNo.getText().toString());
                break;
            case R.id.relativeAddress:
                // The keyboard is hidden before leaving. The picked address comes back to
                // onActivityResult under request code 999.
                KeyboardUtil.hideKeyboard(getActivity());
                Intent intent = new Intent(getContext(), SelectDeliveryAddressActivity.class);
                startActivityForResult(intent, code);
                break;
            default:
                break;
        }
    }

    /**
     * Copies the order's fields into the views, loads the goods and logs, and sets which buttons
     * are visible. A null order is logged and the layout defaults stay.
     */
    private void initOrderData() {
        if (orderInfo == null) {
            LogUtils.e("订单信息为空");
            return;
        }
        //订单详情
        tvName.setText(orderInfo.getConsignee());
        tvPhone.setText(orderInfo.getTelephone());
        tvAddress.setText(orderInfo.getAddress());
        orderProductAdapter.setNewData(orderInfo.getGoodsList());
        calculatePrice(orderInfo.getGoodsList());
        tvRemark.setText(orderInfo.getOrderMemo());
        tvOrderNo.setText(orderInfo.getOrderSn());
        tvStateName.setText(orderInfo.getOrderStateName());
        // The log adapter is attached only for a non-empty list; with no entries recyclerDate
        // stays without an adapter.
        if (!orderInfo.getLogList().isEmpty()) {
            recyclerDate.setAdapter(new LogAdapter(getActivity(), orderInfo.getLogList()));
        }
        // ivAdvance is only ever made visible here, so for any value other than "1" the layout's
        // default visibility stays.
        if ("1".equals(orderInfo.getIsEditAddr())) {
            ivAdvance.setVisibility(View.VISIBLE);
        }
        // Only the exact string "1" shows the button; any other value, including null, hides it.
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
     * Adds up the goods prices as decimal strings with AirthUtil.plus, starting from "0.00", and
     * shows the same total in both amount views. For example, prices 12.50 and 3.00 pass through
     * two plus calls and give 15.50, in the format plus returns. A null list leaves both views
     * unchanged, and an empty list shows "0.00".
     */
    private void calculatePrice(List<OrderBean.OrderGoodsInfo> orderGoodsInfos) {
        if (orderGoodsInfos == null) {
            return;
        }
        String total = "0.00";
        for (OrderBean.OrderGoodsInfo orderGoodsInfo : orderGoodsInfos) {
            total = AirthUtil.Companion.plus(total, orderGoodsInfo.getGoodsPrice());
        }
        tvTotalAmount.setText(total);
        tvAmount.setText(total);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The view is updated only for an OK result with request code 999 and an "addressInfo"
        // extra.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == code) {
                if (data.getExtras().containsKey("addressInfo")) {
                    AddressBean.AddressInfo addressInfo = (AddressBean.AddressInfo) data.getExtras().getSerializable("addressInfo");
                    // The current text is saved before it is overwritten, so
                    // editAddrSubscriber.onError can roll it back.
                    prevName = tvName.getText();
                    prevPhone = tvPhone.getText();
                    prevAddress = tvAddress.getText();
                    tvName.setText(addressInfo.getConsignee());
                    tvPhone.setText(addressInfo.getTelephone());
                    tvAddress.setText(addressInfo.getAddress());
                    // The new address is shown before the request finishes; the server result
                    // decides whether it stays.
                    editAddr(orderInfo.getoId(), addressInfo.getaId());
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover the case where setupSubscriber never ran. Unsubscribing keeps late
        // responses from reaching a destroyed fragment.
        if (paySubscriber != null) {
            paySubscriber.unSubscribe();
        }
        if (cancelSubscriber != null) {
            cancelSubscriber.unSubscribe();
        }
        if (deleteSubscriber != null) {
            deleteSubscriber.unSubscribe();
        }
        if (editAddrSubscriber != null) {
            editAddrSubscriber.unSubscribe();
        }
    }
}
