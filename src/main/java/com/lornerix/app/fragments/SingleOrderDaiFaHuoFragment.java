/*
 * Shows one list of orders in a paged, pull-to-refresh view and lets the user delete an order,
 * cancel it with a chosen reason, or buy it again. Each server call goes through a new
 * OrderPresenter and reports to one of four subscribers created in setupSubscriber, so
 * setupSubscriber must run before any load. Their callbacks update the adapter, the refresh
 * spinner and the page counter. A refresh, a successful delete or cancel, becoming visible, or
 * resuming while visible resets currentPage to 1, clears the list and loads again. Load-more
 * reuses the same request with the current page, and the last tapped order is kept in a field
 * because the buy-again reply reads it.
 */
package com.lornerix.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.lornerix.app.activitys.OrderConfirmActivity;
import com.lornerix.app.adapter.OrderDaiFaHuoAdapter;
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
import com.lornerix.app.utils.ToastUtil;
import com.lornerix.app.widget.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SingleOrderDaiFaHuoFragment extends BaseFragment {

    private static final String EXTRA_DATA = "extra_data";

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recyclerOrder)
    RecyclerView recyclerOrder;

    private String mTag = "";

    private OrderDaiFaHuoAdapter singleOrderAdapter;


    /**
     * Read once when the fragment object is built, so a later token change is not seen by this
     * instance.
     */
    private String utoken = App.getInstance().getUToken();

    /**
     * One-based page to request next; it advances only after a full page arrives and returns to 1
     * on every reload.
     */
    private int currentPage = 1;

    /**
     * Order whose action button was tapped last, set before any dialog, picker or request, so the
     * buy-again reply can send its id.
     */
    private OrderBean.OrderInfo orderInfo = null;

    public static SingleOrderDaiFaHuoFragment newInstance(String tag) {

        Bundle args = new Bundle();
        args.putString(EXTRA_DATA, tag);
        SingleOrderDaiFaHuoFragment fragment = new SingleOrderDaiFaHuoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, which holds when the fragment comes from newInstance; a
        // missing key falls back to an empty string. The adapter is created here with no data,
        // before any view exists.
        mTag = getArguments().containsKey(EXTRA_DATA) ? getArguments().getString(EXTRA_DATA) : "";
        singleOrderAdapter = new OrderDaiFaHuoAdapter(getActivity(), R.layout.adapter_order_daifahuo, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_single_order, null);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter shows this view whenever it holds no rows.
        singleOrderAdapter.setEmptyView(getEmptyView());
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // Only the first spacing value is non-zero, taken from a dimension resource cut to whole
        // pixels.
        recyclerOrder.addItemDecoration(new SpacesItemDecoration(
                (int) getResources().getDimension(R.dimen.margin10), 0, 0, 0));
        recyclerOrder.setLayoutManager(manager);
        recyclerOrder.setAdapter(singleOrderAdapter);
    }

    /**
     * Builds a new empty-state view with a fixed message; it is inflated without a parent, so its
     * root layout params are dropped.
     */
    private View getEmptyView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, null);
        AppCompatTextView textView = (AppCompatTextView) v.findViewById(R.id.tvEmpty);
        textView.setText("暂无订单记录");
        return v;
    }

    @Override
    public void setupListener() {
        super.setupListener();
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pending load-more reply would land in the cleared list, so it is dropped.
                orderSubscriber.unSubscribe();
                // Clearing the backing list and then setting null data leaves the adapter empty,
                // so the next success takes the setNewData branch instead of appending.
                currentPage = 1;
                if (singleOrderAdapter.getData() != null)
                    singleOrderAdapter.getData().clear();
                singleOrderAdapter.setNewData(null);
                getOrderList();
            }
        });
        if (singleOrderAdapter != null)
            singleOrderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Requests whatever currentPage holds; the success handler already advanced it
                    // after the previous full page.
                    getOrderList();
                }
            }, recyclerOrder);

        singleOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast assumes every row is an OrderInfo; the field is overwritten on every
                // tap.
                orderInfo = (OrderBean.OrderInfo) singleOrderAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tvDelete:
                        // Delete waits for confirmation in the dialog; choosing cancel does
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
                    case R.id.tvCancel:
                        // Cancel first asks for a reason, and the request goes out only once one
                        // is picked.
                        cancelOrderReason(orderInfo.getoId());
                        break;
                    case R.id.tvBuyAgain:
                        bugAgain(orderInfo.getoId());
                        break;
                }
            }
        });
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        orderSubscriber = new HttpSubscriber<OrderBean.OrderList>(new OnResultCallBackImpl<OrderBean.OrderList>(getActivity()) {
            @Override
            public void onSuccess(OrderBean.OrderList orderList) {
                super.onSuccess(orderList);
                swipeRefresh.setRefreshing(false);
                // Stops the spinner and the load-more footer before the data changes, so the UI
                // settles on every success.
                singleOrderAdapter.loadMoreComplete();
                // An empty list means this reply is the first page, so it replaces the data;
                // otherwise it is appended. Example: page 1 brings 10 rows, then load-more appends
                // page 2 after them.
                if (singleOrderAdapter.getData().size() == 0) {
                    singleOrderAdapter.setNewData(orderList.getList());
                } else {
                    singleOrderAdapter.addData(orderList.getList());
                }
                // A short page is the last one; a full page of PAGESIZE rows keeps load-more on.
                if (orderList.getList().size() < Constants.PAGESIZE) {
                    // Example with a page size of 10: a 7-row reply switches load-more off and
                    // leaves currentPage where it was.
                    singleOrderAdapter.setEnableLoadMore(false);
                } else {
                    // A full page moves the counter on, for example from 1 to 2, before load-more
                    // is re-enabled, so the next request asks for the following page.
                    currentPage++;
                    singleOrderAdapter.setEnableLoadMore(true);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                swipeRefresh.setRefreshing(false);
                singleOrderAdapter.loadMoreComplete();
                // Any failure turns load-more off; paging resumes only after a reload returns a
                // full page.
                singleOrderAdapter.setEnableLoadMore(false);
            }
        });

        againSubscriber = new HttpSubscriber<OrderBean.ConfirmOrderResult>(new OnResultCallBackImpl<OrderBean.ConfirmOrderResult>(getActivity()) {
            @Override
            public void onSuccess(OrderBean.ConfirmOrderResult orderList) {
                super.onSuccess(orderList);
                Bundle bundle = new Bundle();
                // Passes the returned goods to the confirm screen twice, as a comma-joined id
                // string and as the list itself, together with the id of the order tapped last.
                // The raw cast requires the returned list to be an ArrayList.
                bundle.putString("cartIds", buildCarts(orderList.getGoodsList()));
                bundle.putString("orderId", orderInfo.getoId());
                bundle.putSerializable("cartList", (ArrayList) orderList.getGoodsList());
                bundle.putString("confirmType", String.valueOf(2));
                IntentUtil.skipIntent(getActivity(), bundle, OrderConfirmActivity.class, false);
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                ToastUtil.showToast(getContext(), msg, "fail");
            }
        });


        cancelSubscriber = new HttpSubscriber<Object>(new OnResultCallBackImpl<Object>(getActivity()) {
            @Override
            public void onSuccess(Object orderList) {
                super.onSuccess(orderList);
                // Closes the dialog, then reloads from page 1 with the spinner shown so the list
                // reflects the cancellation.
                hideLoadingDialog();
                currentPage = 1;
                swipeRefresh.setRefreshing(true);
                singleOrderAdapter.getData().clear();
                getOrderList();
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                // On failure only the dialog closes and a message is shown; the list is left as it
                // was.
                hideLoadingDialog();
                ToastUtil.showToast(getContext(), msg, "fail");
            }
        });

        deleteSubscriber = new HttpSubscriber<Object>(new OnResultCallBackImpl<Object>(getActivity()) {
            @Override
            public void onSuccess(Object orderList) {
                super.onSuccess(orderList);
                hideLoadingDialog();
                ToastUtil.showToast(getContext(), "订单删除成功", "success");
                currentPage = 1;
                swipeRefresh.setRefreshing(true);
                // Clearing the backing list directly makes the reload reply take the replace
                // branch of the order handler.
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

    /**
     * Each subscriber is created in setupSubscriber and reused for every request of its kind;
     * onDestroy cancels whichever exist.
     */
    private HttpSubscriber<OrderBean.OrderList> orderSubscriber;
    private HttpSubscriber<OrderBean.ConfirmOrderResult> againSubscriber;
    private HttpSubscriber<Object> cancelSubscriber;
    private HttpSubscriber<Object> deleteSubscriber;

    private void getOrderList() {
        OrderPresenter presenter = new OrderPresenter();
        // The second argument is always the string "1"; the page number and page size go as
        // decimal strings.
        presenter.getOrderList(utoken, String.valueOf(1), String.valueOf(currentPage), String.valueOf(Constants.PAGESIZE), orderSubscriber);
    }

    private void bugAgain(String oId) {
        OrderPresenter presenter = new OrderPresenter();
        // Sends an empty third argument; the reply goes to againSubscriber, which opens the
        // confirm screen.
        presenter.orderPayAgain(utoken, oId, "", againSubscriber);
    }


    /**
     * Joins cart ids with commas and puts none before the first: ids 3, 5 and 8 give "3,5,8", and
     * an empty list gives an empty string. Whether an item is first is decided by whether the
     * buffer is still empty.
     */
    private String buildCarts(List<CartBean.CartInfo> cartInfos) {
        StringBuffer s = new StringBuffer();
        for (CartBean.CartInfo cartInfo : cartInfos) {
            if (s.toString().isEmpty()) {
                s.append(cartInfo.getcId());
            } else {
                s.append("," + cartInfo.getcId());
            }
        }
        return s.toString();
    }


    private void orderCancel(String oId, String reason) {
        // cancelSubscriber closes this loading dialog on both success and error.
        showLoadingDialog();
        OrderPresenter presenter = new OrderPresenter();
        presenter.orderCancel(utoken, oId, reason, cancelSubscriber);
    }

    private void orderDelete(String oId) {
        // deleteSubscriber closes this dialog again on either outcome.
        showLoadingDialog();
        OrderPresenter presenter = new OrderPresenter();
        presenter.deleteOrder(utoken, oId, deleteSubscriber);
    }


    private void cancelOrderReason(String oId) {
        // Four fixed reasons; the picked index chooses the text sent with the cancel request.
        final List<String> typeList = Arrays.asList("我不想买了", "信息填写错误，重新拍", "卖家缺货", "其他原因");
        OptionsPickerView view = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The picker has a single column, so options1 is the index into typeList.
                orderCancel(oId, typeList.get(options1));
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
                .setLineSpacingMultiplier(2)
                .setDividerColor(ContextCompat.getColor(getContext(), R.color.colorBorderGary))
                .build();
        // A new picker is built and shown on each tap.
        view.setPicker(typeList);
        view.show();
    }


    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
    }


    private void reGetOrderList() {
        // Guards against calls before the view is bound, because setUserVisibleHint can arrive
        // before onCreateView.
        if (swipeRefresh != null) {
            currentPage = 1;
            swipeRefresh.setRefreshing(true);
            singleOrderAdapter.getData().clear();
            getOrderList();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on resume only while marked visible to the user, so pages not marked visible do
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
        // A subscriber is null if setupSubscriber never ran, hence the checks; unsubscribing keeps
        // callbacks from reaching views after destruction.
        if (orderSubscriber != null)
            orderSubscriber.unSubscribe();
        if (cancelSubscriber != null)
            cancelSubscriber.unSubscribe();
        if (againSubscriber != null)
            againSubscriber.unSubscribe();
        if (deleteSubscriber != null)
            deleteSubscriber.unSubscribe();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible reloads from page 1, so switching to this page shows freshly fetched
        // data.
        if (isVisibleToUser) {
            reGetOrderList();
        }
    }
}
