/*
 * Shows a paged, pull-to-refresh list of every order and runs per-order actions from buttons
 * inside each row: buy again, pay, cancel with a reason, confirm receipt, delete, view logistics
 * and open details. Each request goes through a fresh OrderPresenter and reports to one of six
 * HttpSubscriber fields, so setupSubscriber must have run before getOrderList or any action method
 * is called. The click handler stores the tapped order in orderInfo, and the success handlers read
 * it again later. currentPage is shared by the first load, refresh and load-more. Cancel, delete
 * and receipt successes, and every return to visibility, reload from page 1.
 */
package com.lornerix.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornerix.app.App;
import com.lornerix.app.Constants;
import com.lornerix.app.R;
import com.lornerix.app.activitys.LogisticDetailActivity;
import com.lornerix.app.activitys.OrderConfirmActivity;
import com.lornerix.app.activitys.OrderDetailActivity;
import com.lornerix.app.activitys.PayResultActivity;
import com.lornerix.app.adapter.AllOrderAdapter;
import com.lornerix.app.base.BaseFragment;
import com.lornerix.app.bean.CartBean;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.bean.MultipleAllOrderItem;
import com.lornerix.app.bean.OrderBean;
import com.lornerix.app.callback.DialogClickCallback;
import com.lornerix.app.callback.IPopClick;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.OrderPresenter;
import com.lornerix.app.utils.DialogUtil;
import com.lornerix.app.utils.IntentUtil;
import com.lornerix.app.utils.ToastUtil;
import com.lornerix.app.widget.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AllOrderFragment extends BaseFragment {

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recyclerAllOrder)
    RecyclerView recyclerAllOrder;

    private AllOrderAdapter orderAdapter;
    /**
     * Read once when the fragment is constructed, so a token that changes later is not seen by
     * this instance.
     */
    private String utoken = App.getInstance().getUToken();
    /**
     * 1-based number of the next page to request; it advances only after a full page arrives.
     */
    private int currentPage = 1;
    /**
     * Shared by the initial load, pull-to-refresh and load-more, so all three replies go through
     * the same append-or-replace logic.
     */
    private HttpSubscriber<OrderBean.OrderList> orderSubscriber;
    private HttpSubscriber<OrderBean.ConfirmOrderResult> againSubscriber;
    private HttpSubscriber<Object> paySubscriber;
    private HttpSubscriber<Object> cancelSubscriber;
    private HttpSubscriber<Object> deleteSubscriber;
    private HttpSubscriber<Object> shouHuoSubscriber;
    /**
     * Last order whose row button was tapped; the pay and buy-again success handlers read its id
     * when the reply arrives, not when the request was sent.
     */
    private OrderBean.OrderInfo orderInfo = null;

    public static AllOrderFragment newInstance() {
        AllOrderFragment fragment = new AllOrderFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderAdapter = new AllOrderAdapter(getActivity(), null);
        orderAdapter.setEmptyView(getEmptyView());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_order, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Placeholder layout whose text tells the user there are no orders; the adapter shows it
     * whenever its data is empty.
     */
    private View getEmptyView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, null);
        AppCompatTextView tvEmpty = view.findViewById(R.id.tvEmpty);
        tvEmpty.setText("暂无订单记录");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        LinearLayoutManager manager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        recyclerAllOrder.addItemDecoration(new SpacesItemDecoration((int) getResources()
                .getDimension(R.dimen.margin10), 0, 0, 0));
        recyclerAllOrder.setLayoutManager(manager);
        recyclerAllOrder.setAdapter(orderAdapter);

        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Resolves the tapped row's order first, because every branch below needs its id
                // or the whole order.
                orderInfo = orderAdapter.getData().get(position).getOrderInfo();
                Bundle bundle = new Bundle();
                switch (view.getId()) {
                    case R.id.tvBuyAgain:
                        bugAgain(orderInfo.getoId());
                        break;
                    case R.id.tvPay:
                        // Payment takes two dialogs: a confirmation showing the goods amount,
                        // whose string argument is ignored, then a password dialog whose input is
                        // sent with the order id.
                        DialogUtil.getConfirmDialog(getActivity(), orderInfo.getGoodsMoney(), new IPopClick() {
                            @Override
                            public void done(String password) {
                                DialogUtil.getPayPwDialog(getActivity(), new IPopClick() {
                                    @Override
                                    public void done(String password) {
                                        orderPay(orderInfo.getoId(), password);
                                    }
                                }).showAtLocation(recyclerAllOrder, Gravity.BOTTOM, 0, 0);
                            }
                        }).showAtLocation(recyclerAllOrder, Gravity.BOTTOM, 0, 0);
                        break;
                    case R.id.tvCancel:
                        // Cancellation first asks for a reason; the request is sent only when a
                        // reason is picked.
                        cancelOrderReason(orderInfo.getoId());
                        break;
                    case R.id.tvShouHuo:
                        // Receipt is confirmed only on submit; dismissing the dialog sends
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
                    case R.id.tvDelete:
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
                    case R.id.tvCheckLogistics:
                        // The logistics screen gets both the whole order and its delivery number.
                        bundle.clear();
                        bundle.putSerializable("orderInfo", orderInfo);
                        bundle.putSerializable("deliveryNo", orderInfo.getDeliveryNo());
                        IntentUtil.skipIntent(getActivity(), bundle, LogisticDetailActivity.class, false);
                        break;
                    // A tap on any of the three goods lists inside a row opens that order's detail
                    // screen by its id.
                    case R.id.recyclerDaiFuKuanGoods:
                    case R.id.recyclerDaiFaHuoGoods:
                    case R.id.recyclerDaiShouHuoGoods:
                        bundle.clear();
                        bundle.putString("oId", orderInfo.getoId());
                        IntentUtil.skipIntent(getActivity(),
                                bundle, OrderDetailActivity.class, false);
                        break;
                }
            }
        });
    }

    @Override
    public void setupListener() {
        super.setupListener();
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pending load-more reply would land in the cleared list, so it is dropped.
                orderSubscriber.unSubscribe();
                // Restarts at page 1 with an empty list, so the size check in the success handler
                // replaces the data instead of appending to it.
                currentPage = 1;
                if (orderAdapter.getData() != null) {
                    orderAdapter.getData().clear();
                }
                orderAdapter.setNewData(null);
                getOrderList();
            }
        });
        if (orderAdapter != null) {
            // Each load-more request uses currentPage, which the last full page already advanced,
            // so no page is fetched twice.
            orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    getOrderList();
                }
            }, recyclerAllOrder);
        }

    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        orderSubscriber = new HttpSubscriber<OrderBean.OrderList>(new OnResultCallBackImpl<OrderBean.OrderList>(getActivity()) {
            @Override
            public void onSuccess(OrderBean.OrderList orderList) {
                super.onSuccess(orderList);
                // Stops both the pull-to-refresh spinner and the load-more footer, whichever one
                // started this request.
                swipeRefresh.setRefreshing(false);
                orderAdapter.loadMoreComplete();
                List<MultipleAllOrderItem> list = new ArrayList<>();
                // map the order state to the adapter's item type
                for (OrderBean.OrderInfo info : orderList.getList()) {
                    if (info.getOrderState().equals("0")) {
                        // Example: state "0" becomes item type 2, "1" type 1, "2" type 3, "9" type
                        // 4, and any other state type 5.
                        list.add(new MultipleAllOrderItem(2, info));
                    } else if (info.getOrderState().equals("1")) {
                        list.add(new MultipleAllOrderItem(1, info));
                    } else if (info.getOrderState().equals("2")) {
                        list.add(new MultipleAllOrderItem(3, info));
                    } else if(info.getOrderState().equals("9")){
                        list.add(new MultipleAllOrderItem(4, info));
                    }else {
                        list.add(new MultipleAllOrderItem(5, info));
                    }
                }
                // An empty adapter means this reply is a first page, from a first load, refresh or
                // reload after clearing, so it replaces the data; otherwise the reply is appended.
                if (orderAdapter.getData().size() == 0) {
                    orderAdapter.setNewData(list);
                } else {
                    orderAdapter.addData(list);
                }
                // With a page size of 10, a reply of 7 ends paging, while a reply of 10 moves
                // currentPage from 1 to 2. If the last page holds exactly 10 items, one more
                // request follows and its shorter reply turns paging off.
                if (orderList.getList().size() < Constants.PAGESIZE) {
                    orderAdapter.setEnableLoadMore(false);
                } else {
                    currentPage++;
                    orderAdapter.setEnableLoadMore(true);
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                swipeRefresh.setRefreshing(false);
                orderAdapter.loadMoreComplete();
                // Paging stays off after a failure until a later successful load turns it back on.
                orderAdapter.setEnableLoadMore(false);
            }
        });
        againSubscriber = new HttpSubscriber<OrderBean.ConfirmOrderResult>(new OnResultCallBackImpl<OrderBean.ConfirmOrderResult>(getActivity()) {
            @Override
            public void onSuccess(OrderBean.ConfirmOrderResult orderResult) {
                super.onSuccess(orderResult);
                Bundle bundle = new Bundle();
                // Cart ids are joined from the returned goods, not taken from the old order. The
                // cast below needs getGoodsList to return an ArrayList.
                bundle.putString("cartIds", buildCarts(orderResult.getGoodsList()));
                bundle.putString("orderId", orderInfo.getoId());
                bundle.putSerializable("cartList", (ArrayList<CartBean.CartInfo>) orderResult.getGoodsList());
                // Opens order confirmation as type "2", with the previous order's id and the
                // returned goods.
                bundle.putString("confirmType", String.valueOf(2));
                IntentUtil.skipIntent(getActivity(), bundle, OrderConfirmActivity.class, false);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtil.showToast(getContext(), msg, "fail");
            }
        });
        paySubscriber = new HttpSubscriber<Object>(new OnResultCallBackImpl<Object>(getActivity()) {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                // The loading dialog opened by orderPay is closed on success and on error.
                hideLoadingDialog();
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderInfo.getoId());
                // Opens the payment result screen for the paid order and flags that it was reached
                // from the list.
                bundle.putBoolean("isList",true);
                IntentUtil.skipIntent(getActivity(), bundle, PayResultActivity.class, false);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                hideLoadingDialog();
                ToastUtil.showToast(getActivity(), msg, "fail");
            }
        });
        cancelSubscriber = new HttpSubscriber<Object>(new OnResultCallBackImpl<Object>(getActivity()) {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                hideLoadingDialog();
                // Clearing the data before the reload makes the size check in the list success
                // handler replace the data with page 1 instead of appending to it.
                currentPage = 1;
                swipeRefresh.setRefreshing(true);
                orderAdapter.getData().clear();
                getOrderList();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                hideLoadingDialog();
                ToastUtil.showToast(getContext(), msg, "fail");
            }
        });
        deleteSubscriber = new HttpSubscriber<Object>(new OnResultCallBackImpl<Object>(getActivity()) {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                // Same reload from page 1 as after a cancel, after a success toast.
                hideLoadingDialog();
                ToastUtil.showToast(getContext(), "订单删除成功", "success");
                currentPage = 1;
                swipeRefresh.setRefreshing(true);
                orderAdapter.getData().clear();
                getOrderList();

            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                hideLoadingDialog();
                ToastUtil.showToast(getContext(), msg, "fail");
            }
        });
        shouHuoSubscriber = new HttpSubscriber<Object>(new OnResultCallBackImpl<Object>(getActivity()) {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                // Same reload from page 1 as after a cancel, after a receipt toast.
                hideLoadingDialog();
                ToastUtil.showToast(getContext(), "已确认收货", "success");
                currentPage = 1;
                swipeRefresh.setRefreshing(true);
                orderAdapter.getData().clear();
                getOrderList();

            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                hideLoadingDialog();
                ToastUtil.showToast(getContext(), msg, "fail");
            }
        });
    }

    private void getOrderList() {
        // Every load, refresh and load-more goes through here with the current page and the fixed
        // page size, and the reply reaches orderSubscriber.
        new OrderPresenter().getOrderList(utoken,
                String.valueOf(99),
                String.valueOf(currentPage),
                String.valueOf(Constants.PAGESIZE),
                orderSubscriber);
    }

    private void bugAgain(String orderId) {
        // Unlike the other actions, no loading dialog is shown, so againSubscriber has none to
        // hide.
        new OrderPresenter().orderPayAgain(utoken, orderId, "", againSubscriber);
    }

    private void orderPay(String orderId, String password) {
        // Each action method shows the loading dialog before its request, and both handlers of the
        // matching subscriber hide it.
        showLoadingDialog();
        new OrderPresenter().orderPay(utoken, orderId, password, paySubscriber);
    }

    private void confirmReceipt(String orderId) {
        showLoadingDialog();
        new OrderPresenter().orderConfirmReceipt(utoken, orderId, shouHuoSubscriber);
    }

    private void orderCancel(String orderId, String reason) {
        showLoadingDialog();
        new OrderPresenter().orderCancel(utoken, orderId, reason, cancelSubscriber);
    }

    private void orderDelete(String orderId) {
        showLoadingDialog();
        new OrderPresenter().deleteOrder(utoken, orderId, deleteSubscriber);
    }

    private String buildCarts(List<CartBean.CartInfo> cartList) {
        // Joins cart ids with commas: ids 5, 8 and 12 give "5,8,12", and an empty list gives "".
        StringBuffer ids = new StringBuffer();
        for (CartBean.CartInfo info : cartList) {
            if (ids.toString().isEmpty()) {
                ids.append(info.getcId());
            } else {
                ids.append("," + info.getcId());
            }
        }
        return ids.toString();
    }

    private void cancelOrderReason(String oId) {
        String[] types = new String[]{"我不想买了", "信息填写错误，重新拍", "卖家缺货", "其他原因"};
        // The picker returns an index into this same list, so the reason sent is exactly the entry
        // shown. Example: picking the third entry sends types[2].
        final List<String> typeList = Arrays.asList(types);
        OptionsPickerView pickerView = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // oId is captured when the picker is built, so the reason goes with the order
                // whose cancel button was tapped.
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
                .setLineSpacingMultiplier(2f)
                .setDividerColor(ContextCompat.getColor(getContext(), R.color.colorBorderGary))
                .build();
        pickerView.setPicker(typeList);
        pickerView.show();

    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on resume only while the fragment is the visible page, so hidden pages do not
        // fetch.
        if (getUserVisibleHint()) {
            reGetOrderList();
        }

    }

    private void reGetOrderList() {
        // Without a bound view nothing loads; this covers visibility changes that arrive before
        // onCreateView. The load then comes from a later onResume.
        if (swipeRefresh != null) {
            currentPage = 1;
            if (orderAdapter.getData() != null) {
                orderAdapter.getData().clear();
            }
            orderAdapter.setNewData(null);
            // Shows the spinner at once, and the success or error handler of orderSubscriber
            // clears it.
            swipeRefresh.setRefreshing(true);
            getOrderList();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover a fragment destroyed before setupSubscriber created the
        // subscribers.
        if (orderSubscriber != null) {
            orderSubscriber.unSubscribe();
        }
        if (againSubscriber != null) {
            againSubscriber.unSubscribe();
        }
        if (paySubscriber != null) {
            paySubscriber.unSubscribe();
        }
        if (cancelSubscriber != null) {
            cancelSubscriber.unSubscribe();
        }
        if (shouHuoSubscriber != null) {
            shouHuoSubscriber.unSubscribe();
        }
        if (deleteSubscriber != null) {
            deleteSubscriber.unSubscribe();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time this page becomes visible, it reloads from page 1.
        if (isVisibleToUser) {
            reGetOrderList();
        }
    }
}
