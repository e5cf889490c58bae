/*
 * Shows a paged list of orders and lets the user cancel, pay for or delete a single order from its
 * row. A row tap stores that row's order in orderInfo and opens a dialog or picker. The chosen
 * action calls orderPay, orderCancel or orderDelete, which show a loading dialog and send the
 * request to one of the subscribers built in setupSubscriber, so that method must have run before
 * any request is made. The list reloads from page 1 on pull-to-refresh, after a cancel or delete
 * succeeds, on resume while visible, and whenever the fragment becomes visible. Pages are appended
 * through load-more until a short page arrives.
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
import com.lornerix.app.activitys.PayResultActivity;
import com.lornerix.app.adapter.OrderDaiFuKuanAdapter;
import com.lornerix.app.base.BaseFragment;
import com.lornerix.app.bean.MessageEvent;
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

import java.util.Arrays;
import java.util.List;

public class SingleOrderDaiFuKuanFragment extends BaseFragment {
    private static final String EXTRA_DATA = "extra_data";
    private String mTag = "";
    /**
     * Read once when the fragment is constructed, so a token that changes later is not seen by
     * this instance.
     */
    private String utoken = App.getInstance().getUToken();
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recyclerOrder)
    RecyclerView recyclerOrder;
    private OrderDaiFuKuanAdapter singleOrderAdapter;
    /**
     * One-based number of the next page to request; it only advances after a full page arrives.
     */
    private int currentPage = 1;
    private HttpSubscriber<OrderBean.OrderList> orderSubscriber;
    private HttpSubscriber<Object> paySubscriber;
    private HttpSubscriber<Object> cancelSubscriber;
    private HttpSubscriber<Object> deleteSubscriber;
    /**
     * Holds the row most recently tapped; the pay success handler reads it, so it reflects the
     * last tapped row even if several dialogs were opened.
     */
    private OrderBean.OrderInfo orderInfo = null; // 当前操作的订单信息

    public static SingleOrderDaiFuKuanFragment newInstance(final String tag) {
        final SingleOrderDaiFuKuanFragment fragment = new SingleOrderDaiFuKuanFragment();
        final Bundle args = new Bundle();
        args.putString(EXTRA_DATA, tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the tag from the arguments bundle that newInstance sets, falling back to an empty
        // string when the key is absent.
        mTag = getArguments().containsKey(EXTRA_DATA) ? getArguments().getString(EXTRA_DATA) : "";
        // Built here with no data so that it exists before the view is created; rows arrive later
        // through orderSubscriber.
        singleOrderAdapter = new OrderDaiFuKuanAdapter(getActivity(), R.layout.adapter_order_daifukuan, null);
        singleOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position indexes the adapter's current data, so the order is taken
                // from whatever list is shown at that moment.
                orderInfo = (OrderBean.OrderInfo) singleOrderAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tvCancel: // 取消订单
                        cancelOrderReason(orderInfo.getoId());
                        break;
                    case R.id.tvPay: // 确认付款
                        // Payment takes two steps: a confirm dialog showing the goods money, then
                        // a password dialog whose entered text is sent as the payment password.
                        DialogUtil.getConfirmDialog(getActivity(), orderInfo.getGoodsMoney(), new IPopClick() {
                            @Override
                            public void done(String result) { // 确认订单
                                DialogUtil.getPayPwDialog(getActivity(), new IPopClick() {
                                    @Override
                                    public void done(String result) { // 输入支付密码
                                        orderPay(orderInfo.getoId(), result);
                                    }
                                }).showAtLocation(recyclerOrder, Gravity.BOTTOM, 0, 0);
                            }
                        }).showAtLocation(recyclerOrder, Gravity.BOTTOM, 0, 0);
                        break;
                    case R.id.tvDelete:
                        // Only submit acts; cancelling the dialog leaves the order untouched.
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
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_single_order, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The inflated "no orders" view is shown by the adapter whenever its list is empty.
        singleOrderAdapter.setEmptyView(getEmptyView());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        // Adds a margin10 spacing as the first value of each item's spacing, with the other three
        // values at zero.
        recyclerOrder.addItemDecoration(new SpacesItemDecoration((int) getResources().getDimension(R.dimen.margin10), 0, 0, 0));
        recyclerOrder.setLayoutManager(linearLayoutManager);
        recyclerOrder.setAdapter(singleOrderAdapter);
    }

    private View getEmptyView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, null);
        AppCompatTextView textView = (AppCompatTextView) view.findViewById(R.id.tvEmpty);
        textView.setText("暂无订单记录");
        return view;
    }

    @Override
    public void setupListener() {
        super.setupListener();
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pending load-more reply would land in the cleared list, so it is dropped.
                orderSubscriber.unSubscribe();
                // The old rows are cleared and the adapter is reset, so the next reply sees an
                // empty list and replaces rather than appends.
                currentPage = 1;
                if (singleOrderAdapter.getData() != null) {
                    singleOrderAdapter.getData().clear();
                }
                singleOrderAdapter.setNewData(null);
                getOrderList();
            }
        });
        if (singleOrderAdapter != null) {
            // Each load-more request reuses currentPage, which the previous successful reply has
            // already advanced.
            singleOrderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    getOrderList();
                }
            }, recyclerOrder);
        }
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        orderSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<OrderBean.OrderList>(getActivity()) {
            @Override
            public void onSuccess(OrderBean.OrderList o) {
                super.onSuccess(o);
                // The refresh spinner and the load-more footer are stopped on every reply, whether
                // it succeeds or fails.
                swipeRefresh.setRefreshing(false);
                singleOrderAdapter.loadMoreComplete();
                // An empty adapter takes the page as its new data; otherwise the page is appended
                // below the rows already shown.
                if (singleOrderAdapter.getData().size() == 0) {
                    singleOrderAdapter.setNewData(o.getList());
                } else {
                    singleOrderAdapter.addData(o.getList());
                }
                // A short page marks the end. For example, if PAGESIZE were 10, a reply of 10 rows
                // moves currentPage from 1 to 2 and keeps load-more on, while a reply of 7 rows
                // turns load-more off and leaves the page unchanged.
                if (o.getList().size() < Constants.PAGESIZE) {
                    singleOrderAdapter.setEnableLoadMore(false);
                } else {
                    currentPage++;
                    singleOrderAdapter.setEnableLoadMore(true);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                swipeRefresh.setRefreshing(false);
                singleOrderAdapter.loadMoreComplete();
                // After an error, load-more stays off until a later full page turns it back on.
                singleOrderAdapter.setEnableLoadMore(false);
            }
        });

        paySubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<Object>(getActivity()) {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                hideLoadingDialog();
                Bundle bundle = new Bundle();
                // The result screen gets the id of the last tapped order, with isList set to true.
                bundle.putString("orderId", orderInfo.getoId());
                bundle.putBoolean("isList", true);
                IntentUtil.skipIntent(getActivity(), bundle, PayResultActivity.class, false);
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                hideLoadingDialog();
                ToastUtil.showToast(getActivity(), msg, "fail");
            }
        });

        cancelSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<Object>(getActivity()) {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                hideLoadingDialog();
                // A successful cancel reloads from page 1 with the spinner showing, so the
                // cancelled order's new state is displayed.
                swipeRefresh.setRefreshing(true);
                currentPage = 1;
                singleOrderAdapter.getData().clear();
                getOrderList();
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                hideLoadingDialog();
                ToastUtil.showToast(getContext(), msg, "fail");
            }
        });

        deleteSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<Object>(getActivity()) {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                hideLoadingDialog();
                ToastUtil.showToast(getContext(), "订单删除成功", "success");
                // Deletion follows the same reload steps as a cancel, after a success toast.
                swipeRefresh.setRefreshing(true);
                currentPage = 1;
                singleOrderAdapter.getData().clear();
                getOrderList();
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                hideLoadingDialog();
                ToastUtil.showToast(getContext(), msg, "fail");
            }
        });
    }

    private void getOrderList() {
        OrderPresenter orderPresenter = new OrderPresenter();
        // Sends the token, a fixed "0", the current page and the page size as strings; the reply
        // goes to orderSubscriber.
        orderPresenter.getOrderList(utoken, String.valueOf(0), String.valueOf(currentPage), String.valueOf(Constants.PAGESIZE), orderSubscriber);
    }

    private void orderPay(String orderId, String payPw) {
        // The loading dialog is hidden by paySubscriber in both its success and error handlers.
        showLoadingDialog();
        OrderPresenter orderPresenter = new OrderPresenter();
        orderPresenter.orderPay(utoken, orderId, payPw, paySubscriber);
    }

    private void orderCancel(String orderId, String reason) {
        showLoadingDialog();
        OrderPresenter orderPresenter = new OrderPresenter();
        orderPresenter.orderCancel(utoken, orderId, reason, cancelSubscriber);
    }

    private void orderDelete(String orderId) {
        showLoadingDialog();
        new OrderPresenter().deleteOrder(utoken, orderId, deleteSubscriber);
    }

    /**
     * 订单取消理由
     */
    private void cancelOrderReason(final String oId) {
        // The four entries are the picker's options, and the reason sent to the server is the text
        // of the selected entry.
        final List typeList = Arrays.asList("我不想买了", "信息填写错误，重新拍", "卖家缺货", "其他原因");

        OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Only the first index matters because the picker is single-level; for example,
                // choosing the first row sends typeList.get(0) as the reason.
                String reason = (String) typeList.get(options1);
                orderCancel(oId, reason);
            }
        })
                .setSubmitText("完成")
                .setCancelText("取消")
                .setTitleText("取消原因")
                .setTitleColor(ContextCompat.getColor(getContext(), R.color.colorFontPrimary))
                .setContentTextSize((int) getContext().getResources().getDimension(R.dimen.font14))
                .setCancelColor(ContextCompat.getColor(getContext(), R.color.colorBackgroundGary))
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .setContentTextSize(18)
                .setSubmitColor(ContextCompat.getColor(getContext(), R.color.colorFontLink))
                .setTextColorCenter(ContextCompat.getColor(getContext(), R.color.colorFontPrimary))
                .setLineSpacingMultiplier(2)
                .setDividerColor(ContextCompat.getColor(getContext(), R.color.colorBorderGary))
                .build();
        // Sets up a single-level picker from typeList, so options2 and options3 in the listener
        // are not used.
        pvOptions.setPicker(typeList);//一级选择器
        pvOptions.show();
    }

    @Override
    public void onMessageEvent(final MessageEvent event) {
        super.onMessageEvent(event);
    }

    private void reGetOrderList() {
        // setUserVisibleHint can be called before the view is bound, while swipeRefresh is still
        // null; in that case nothing is loaded.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(true);
            currentPage = 1;
            singleOrderAdapter.getData().clear();
            getOrderList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on resume only while the fragment is marked visible, so a hidden fragment does
        // not fetch.
        if (getUserVisibleHint()) {
            reGetOrderList();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes each subscriber that exists; the null checks cover a fragment that is
        // destroyed before setupSubscriber has run.
        if (orderSubscriber != null) {
            orderSubscriber.unSubscribe();
        }
        if (paySubscriber != null) {
            paySubscriber.unSubscribe();
        }
        if (cancelSubscriber != null) {
            cancelSubscriber.unSubscribe();
        }
        if (deleteSubscriber != null) {
            deleteSubscriber.unSubscribe();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible always starts a fresh reload from page 1.
        if (isVisibleToUser) {
            reGetOrderList();
        }
    }
}
