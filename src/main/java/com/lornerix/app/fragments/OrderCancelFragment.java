/*
 * Displays a closed order passed in as a serialized argument: consignee, goods with their summed
 * price, remark, order number and status log, plus buttons for cancel, delete, buy again and
 * copying the order number. When the isRead argument is true, the bottom bar is hidden and no
 * click handlers are set. Cancel picks a reason and then reloads the host activity's order detail.
 * Delete asks for confirmation and then closes the activity, and buy again forwards the returned
 * goods to OrderConfirmActivity. Each of these calls goes through one of three subscribers built
 * in setupSubscriber, and onDestroy detaches all three.
 */
package com.lornerix.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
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

/**
 * @Description: 订单关闭
 */
public class OrderCancelFragment extends BaseFragment {
    /**
     * Argument keys for the order and the read-only flag, set by newInstance and read in onCreate.
     */
    private final static String EXTRA_DATA = "extra_data";
    private final static String EXTRA_STATE = "extra_state";

    /**
     * Created in onCreate with no data and filled by initOrderData.
     */
    private OrderProductAdapter orderProductAdapter;

    @BindView(R.id.tvCopy)
    AppCompatTextView tvCopy;
    @BindView(R.id.tvOrderNo)
    AppCompatTextView tvOrderNo;
    @BindView(R.id.recyclerDate)
    RecyclerView recyclerDate;
    @BindView(R.id.tvName)
    AppCompatTextView tvName;
    @BindView(R.id.tvPhone)
    AppCompatTextView tvPhone;
    @BindView(R.id.tvAddress)
    AppCompatTextView tvAddress;
    @BindView(R.id.tvDefault)
    AppCompatTextView tvDefault;
    @BindView(R.id.recyclerProduct)
    RecyclerView recyclerProduct;
    @BindView(R.id.tvRemark)
    AppCompatTextView tvRemark;
    @BindView(R.id.tvTotalAmount)
    AppCompatTextView tvTotalAmount;
    @BindView(R.id.linearBottom)
    RelativeLayout linearBottom;
    @BindView(R.id.tvBugAgain)
    AppCompatTextView tvBugAgain;
    @BindView(R.id.tvCancelOrder)
    AppCompatTextView tvCancelOrder;
    @BindView(R.id.tvDelOrder)
    AppCompatTextView tvDelOrder;

    /**
     * Created in setupSubscriber and passed by the request helpers below to OrderPresenter, so
     * they must exist before any button is tapped.
     */
    private HttpSubscriber<OrderBean.ConfirmOrderResult> againSubscriber;
    private HttpSubscriber<Object> deleteSubscriber;
    private HttpSubscriber<Object> cancelSubscriber;

    private OrderBean.OrderInfo orderInfo; //订单详情信息
    /**
     * When true, setupListener hides the bottom bar and registers no click handlers.
     */
    private boolean isRead = false;
    /**
     * The token is read once, when the fragment is constructed. Buy again, cancel and delete
     * read the current token at call time instead.
     */
    private String utoken = App.getInstance().getUToken();

    /**
     * Stores the order as a Serializable, so OrderInfo and everything it holds must be
     * serializable.
     */
    public static OrderCancelFragment newInstance(OrderBean.OrderInfo orderInfo, boolean isRead) {
        OrderCancelFragment orderCancelFragment = new OrderCancelFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_DATA, orderInfo);
        args.putBoolean(EXTRA_STATE, isRead);
        orderCancelFragment.setArguments(args);
        return orderCancelFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        orderInfo = getArguments().containsKey(EXTRA_DATA) ? (OrderBean.OrderInfo) getArguments().getSerializable(EXTRA_DATA) : null;
        // A missing key leaves orderInfo null and isRead false.
        isRead = getArguments().containsKey(EXTRA_STATE) ? getArguments().getBoolean(EXTRA_STATE) : false;

        orderProductAdapter = new OrderProductAdapter(getContext(), R.layout.adapter_order_product, null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_detail_close, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Turns off nested scrolling so the product list does not scroll on its own inside its
        // parent.
        recyclerProduct.setNestedScrollingEnabled(false);
        recyclerProduct.setLayoutManager(new CustomLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerProduct.setAdapter(orderProductAdapter);

        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerDate.setLayoutManager(linearLayoutManager);
        // recyclerDate gets its adapter later, in initOrderData, and only when the log list is
        // non-empty.
        recyclerDate.addItemDecoration(new SpacesItemDecoration(6, 0, 6, 0));

        // Runs after both lists have layout managers, because it hands data to their adapters.
        initOrderData();
    }


    /**
     * A null orderInfo is logged and the method returns, leaving the views as inflated.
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

        calculatePrice(orderInfo.getGoodsList());
        tvRemark.setText(orderInfo.getOrderMemo());
        tvOrderNo.setText(orderInfo.getOrderSn());

        // An empty log list leaves recyclerDate without an adapter; getLogList must not return
        // null here.
        if (!orderInfo.getLogList().isEmpty()) {
            recyclerDate.setAdapter(new LogAdapter(getActivity(), orderInfo.getLogList()));
        }

        // Only the exact string "1" shows a button. Any other value, including null, hides it,
        // since the constant sits on the left of equals.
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
     * Sums goods prices as strings through AirthUtil, starting from "0.00": goods priced 12.50 and
     * 3.00 fold as plus(plus("0.00", "12.50"), "3.00"). A null list returns early and leaves the
     * total text unchanged, while an empty list shows "0.00".
     */
    private void calculatePrice(List<OrderBean.OrderGoodsInfo> skuList) {
        if (skuList == null) {
            return;
        }

        String totalPrice = "0.00";
        for (OrderBean.OrderGoodsInfo skuInfo : skuList) {
            totalPrice = AirthUtil.Companion.plus(totalPrice, skuInfo.getGoodsPrice());
        }

        tvTotalAmount.setText(totalPrice);
    }


    @Override
    public void setupListener() {
        super.setupListener();

        // Click handlers are set only for an editable order; the read-only branch hides the bottom
        // bar instead.
        if (!isRead) {
            tvCancelOrder.setOnClickListener(this);
            tvDelOrder.setOnClickListener(this);
            tvCopy.setOnClickListener(this);
            tvBugAgain.setOnClickListener(this);
            tvDelOrder.setOnClickListener(this);
        } else {
            linearBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        againSubscriber = new HttpSubscriber(new OnResultCallBackImpl<OrderBean.ConfirmOrderResult>(getActivity()) {
            @Override
            public void onSuccess(OrderBean.ConfirmOrderResult confirmOrderResult) {
                super.onSuccess(confirmOrderResult);
                Bundle bundle = new Bundle();
                bundle.putString("cartIds", buildCarts(confirmOrderResult.getGoodsList()));
                bundle.putString("orderId", orderInfo.getoId());
                bundle.putSerializable("cartList", (ArrayList<CartBean.CartInfo>) confirmOrderResult.getGoodsList());
                bundle.putString("confirmType", String.valueOf(2));
                bundle.putString("totalAmount", orderInfo.getTotalMoeny());
                IntentUtil.skipIntent(getActivity(), bundle, OrderConfirmActivity.class, true);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtil.showToast(getContext(), msg, "fail");
            }
        });

        deleteSubscriber = new HttpSubscriber(new OnResultCallBackImpl<Object>(getActivity()) {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                hideLoadingDialog();
                ToastUtil.showToast(getContext(), "订单删除成功", "success");
                getActivity().finish();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                hideLoadingDialog();
            }
        });

        cancelSubscriber = new HttpSubscriber(new OnResultCallBackImpl<Object>(getActivity()) {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                hideLoadingDialog();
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
    }

    /**
     * Sends the order id with an empty third argument, and the reply goes to againSubscriber.
     */
    private void bugAgain(String orderId) {
        new OrderPresenter().orderPayAgain(App.getInstance().getUToken(), orderId, "", againSubscriber);
    }

    /**
     * Shows the loading dialog before the request; both branches of cancelSubscriber hide it
     * again.
     */
    private void orderCancel(String orderId, String remark) {
        showLoadingDialog();
        new OrderPresenter().orderCancel(App.getInstance().getUToken(), orderId, remark, cancelSubscriber);
    }

    /**
     * Follows the same pattern as orderCancel, paired with deleteSubscriber.
     */
    private void orderDelete(String orderId) {
        showLoadingDialog();
        new OrderPresenter().deleteOrder(App.getInstance().getUToken(), orderId, deleteSubscriber);
    }


    /**
     * Shows a wheel picker over four fixed reason strings. Confirming sends the chosen string
     * itself, not its index, as the cancel remark, while dismissing the picker without confirming
     * sends nothing.
     */
    private void cancelOrderReason(String orderId) {
        final List typeList = Arrays.asList(new String[]{"我不想买了", "信息填写错误，重新拍", "卖家缺货", "其他原因"});

        OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                orderCancel(orderId, (String) typeList.get(options1));
            }
        })
                .setSubmitText("完成")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("取消原因")//标题
                .setTitleColor(ContextCompat.getColor(getContext(), R.color.colorFontPrimary))//标题文字颜色
                .setContentTextSize((int) getContext().getResources().getDimension(R.dimen.font14))//滚轮文字大小
                .setCancelColor(ContextCompat.getColor(getContext(), R.color.colorBackgroundGary))//取消按钮文字颜色
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .setContentTextSize(18)
                .setSubmitColor(ContextCompat.getColor(getContext(), R.color.colorFontLink))
                .setTextColorCenter(ContextCompat.getColor(getContext(), R.color.colorFontPrimary))
                .setLineSpacingMultiplier(2.0f)
                .setDividerColor(ContextCompat.getColor(getContext(), R.color.colorBorderGary))
                .build();

        // setPicker fills only the first wheel, so options1 is the index into typeList.
        pvOptions.setPicker(typeList);//添加数据
        pvOptions.show();
    }

    /**
     * Joins cart ids with commas and no trailing separator: ids 12, 15 and 20 give "12,15,20", and
     * an empty list gives an empty string.
     */
    private String buildCarts(List<CartBean.CartInfo> cartlList) {
        StringBuffer stringBuffer = new StringBuffer();

        for (CartBean.CartInfo cartInfo : cartlList) {
            if (stringBuffer.toString().isEmpty()) {
                stringBuffer.append(cartInfo.getcId());
            } else {
                stringBuffer.append("," + cartInfo.getcId());
            }
        }
        return stringBuffer.toString();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Every case that calls the server reads orderInfo.getoId(), so these handlers rely on
        // orderInfo being non-null.
        switch (v.getId()) {
            case R.id.tvCancelOrder: //取消订单
                cancelOrderReason(orderInfo.getoId());
                break;
            case R.id.tvBugAgain: //再次购买
                bugAgain(orderInfo.getoId());
                break;
            case R.id.tvCopy:
                IntentUtil.copyStr(getContext(), tvOrderNo.getText().toString());
                break;
            case R.id.tvDelOrder: //删除订单
                // Delete runs only after the dialog is confirmed; the dialog's cancel does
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
        }
    }

    @Override
    public void onDestroy() {
        // Detaches each subscriber created in setupSubscriber; the null checks cover a destroy
        // that happens before setupSubscriber has run.
        super.onDestroy();
        if (againSubscriber != null) {
            againSubscriber.unSubscribe();
        }

        if (deleteSubscriber != null) {
            deleteSubscriber.unSubscribe();
        }

        if (cancelSubscriber != null) {
            cancelSubscriber.unSubscribe();
        }
    }
}
