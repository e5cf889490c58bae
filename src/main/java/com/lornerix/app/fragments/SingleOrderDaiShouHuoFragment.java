/*
 * Shows a paged list of one category of orders, fetched through OrderPresenter with a fixed status
 * argument, and lets the user act on each row: open its detail, cancel it with a picked reason,
 * confirm receipt, buy again, view logistics or delete it. Every full reload sets currentPage to
 * 1, clears the adapter data and calls getOrderList. Swipe, onResume while visible, becoming
 * visible, and a successful confirm, cancel or delete all trigger one. The order reply either
 * replaces or appends rows and advances the page. The five subscriber fields are created in
 * setupSubscriber and reused for every request of their kind, so they must exist before any
 * listener fires. The clicked row is kept in orderInfo for the buy-again reply.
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
import com.lornerix.app.activitys.LogisticDetailActivity;
import com.lornerix.app.activitys.OrderConfirmActivity;
import com.lornerix.app.activitys.OrderDetailActivity;
import com.lornerix.app.adapter.OrderDaiShouHuoAdapter;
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

public class SingleOrderDaiShouHuoFragment extends BaseFragment {

    /**
     * Argument key under which newInstance stores the tag string that onCreate reads back.
     */
    private static final String EXTRA_DATA = "extra_data";
    /**
     * Each subscriber holds the success and error handling for one kind of request, and the same
     * instance serves every request of that kind.
     */
    private HttpSubscriber<OrderBean.OrderList> orderSubscriber;
    private HttpSubscriber<OrderBean.ConfirmOrderResult> againSubscriber;
    private HttpSubscriber<Object> shouHuoSubscriber, cancelSubscriber, deleteSubscriber;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recyclerOrder)
    RecyclerView recyclerOrder;
    private String mTag = "";
    /**
     * Read once when the fragment is constructed; every request sends this value.
     */
    private String utoken = App.getInstance().getUToken();

    /**
     * Page number sent with the next list request. It starts at 1, each reload resets it, and only
     * a full page advances it.
     */
    private int currentPage = 1;

    private OrderDaiShouHuoAdapter singleOrderAdapter;
    /**
     * Row last tapped; the dialog callbacks and againSubscriber read this field when they run, not
     * when the row was tapped.
     */
    private OrderBean.OrderInfo orderInfo = null;

    public static SingleOrderDaiShouHuoFragment newInstance(String data) {
        SingleOrderDaiShouHuoFragment fragment = new SingleOrderDaiShouHuoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_DATA, data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments to be set, as newInstance does; without the key the tag is an empty
        // string.
        mTag = getArguments().containsKey(EXTRA_DATA) ? getArguments().getString(EXTRA_DATA) : "";
        // The adapter is built with no data before any view exists, so the listeners and
        // subscribers set up later can refer to it.
        singleOrderAdapter = new OrderDaiShouHuoAdapter(getActivity(), R.layout.adapter_order_daishouhuo, null);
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
        // The empty view appears whenever the adapter holds no rows, for example after a reload
        // that returns nothing.
        singleOrderAdapter.setEmptyView(getEmptyView());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // Adds a margin10 spacing to each row as the decoration's first argument, with zero for
        // the other three.
        recyclerOrder.addItemDecoration(new SpacesItemDecoration((int) getResources().getDimension(R.dimen.margin10), 0, 0, 0));
        recyclerOrder.setLayoutManager(mLayoutManager);
        recyclerOrder.setAdapter(singleOrderAdapter);
    }

    private View getEmptyView() {
        View emptyLayout = LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, null);
        AppCompatTextView tvEmptyTip = emptyLayout.findViewById(R.id.tvEmpty);
        tvEmptyTip.setText("暂无订单记录");
        return emptyLayout;
    }

    @Override
    public void setupListener() {
        super.setupListener();
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pending load-more reply would land in the cleared list, so it is dropped.
                orderSubscriber.unSubscribe();
                // Clearing the data makes the next successful reply take the setNewData branch
                // instead of appending.
                currentPage = 1;
                if (singleOrderAdapter.getData() != null) singleOrderAdapter.getData().clear();
                singleOrderAdapter.setNewData(null);
                getOrderList();
            }
        });
        if (singleOrderAdapter != null) {
            // Load-more requests the page number left by the last full page, so it fetches the
            // following page.
            singleOrderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    getOrderList();
                }
            }, recyclerOrder);
        }
        singleOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's order is saved before the switch so that dialog callbacks and the
                // buy-again reply can use its id.
                orderInfo = (OrderBean.OrderInfo) singleOrderAdapter.getItem(position);
                Bundle bundle = new Bundle();
                switch (view.getId()) {
                    case R.id.recyclerDaiShouHuoGoods:
                        bundle.putString("oId", orderInfo.getoId());
                        IntentUtil.skipIntent(getActivity(), bundle, OrderDetailActivity.class, false);
                        break;
                    case R.id.tvCancel://取消订单
                        cancelOrderReason(orderInfo.getoId());
                        break;
                    case R.id.tvShouHuo:
                        // The receipt is confirmed only on submit; cancelling the dialog does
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
                    case R.id.tvBuyAgain:
                        bugAgain(orderInfo.getoId());
                        break;
                    case R.id.tvCheckLogistics:
                        // The logistics screen receives both the whole order and its delivery
                        // number.
                        bundle.putSerializable("orderInfo", orderInfo);
                        bundle.putSerializable("deliveryNo", orderInfo.getDeliveryNo());
                        IntentUtil.skipIntent(getActivity(), bundle, LogisticDetailActivity.class, false);
                        break;
                    case R.id.tvDelete://删除订单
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
    public void setupSubscriber() {
        super.setupSubscriber();
        orderSubscriber = new HttpSubscriber<OrderBean.OrderList>(new OnResultCallBackImpl<OrderBean.OrderList>(getActivity()) {
            @Override
            public void onSuccess(OrderBean.OrderList orderList) {
                super.onSuccess(orderList);
                swipeRefresh.setRefreshing(false);
                singleOrderAdapter.loadMoreComplete();
                // Example: after a reload the data is empty, so page 1 replaces the list; a later
                // load-more reply finds rows and appends.
                if (singleOrderAdapter.getData().size() == 0) {
                    singleOrderAdapter.setNewData(orderList.getList());
                } else {
                    singleOrderAdapter.addData(orderList.getList());
                }
                // Paging continues only when the response holds a full page of PAGESIZE items, and
                // only then does the page number advance for the next load-more. A shorter page
                // stops load-more.
                if (orderList.getList().size() < Constants.PAGESIZE) {
                    singleOrderAdapter.setEnableLoadMore(false);
                } else {
                    currentPage += 1;
                    singleOrderAdapter.setEnableLoadMore(true);
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                swipeRefresh.setRefreshing(false);
                singleOrderAdapter.loadMoreComplete();
                // After a failed page, load-more stays off until a later reply brings a full page.
                singleOrderAdapter.setEnableLoadMore(false);
            }
        });
        shouHuoSubscriber = new HttpSubscriber<Object>(new OnResultCallBackImpl<Object>(getActivity()) {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                hideLoadingDialog();
                ToastUtil.showToast(getContext(),"已确认收货","success");
                // The spinner stays on until the order reply's success or error handler turns it
                // off.
                swipeRefresh.setRefreshing(true);
                currentPage = 1;
                singleOrderAdapter.getData().clear();
                getOrderList();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                hideLoadingDialog();
                ToastUtil.showToast(getContext(),msg,"fail");
            }
        });
        againSubscriber = new HttpSubscriber<OrderBean.ConfirmOrderResult>(new OnResultCallBackImpl<OrderBean.ConfirmOrderResult>(getActivity()) {
            @Override
            public void onSuccess(OrderBean.ConfirmOrderResult confirmOrderResult) {
                super.onSuccess(confirmOrderResult);
                Bundle bundle = new Bundle();
                // The screen receives the goods' cart ids joined by commas, plus the list itself.
                bundle.putString("cartIds", buildCarts(confirmOrderResult.getGoodsList()));
                bundle.putString("orderId", orderInfo.getoId());
                // The cast requires getGoodsList to return an ArrayList; any other list type
                // throws here.
                bundle.putSerializable("cartList", (ArrayList<CartBean.CartInfo>) confirmOrderResult.getGoodsList());
                bundle.putString("confirmType", String.valueOf(2));
                IntentUtil.skipIntent(getActivity(), bundle, OrderConfirmActivity.class, false);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtil.showToast(getContext(),msg,"fail");
            }
        });
        // On success it reloads the list, like confirm and delete, but shows no toast.
        cancelSubscriber=new HttpSubscriber<Object>(new OnResultCallBackImpl<Object>(getActivity()){
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                hideLoadingDialog();
                swipeRefresh.setRefreshing(true);
                currentPage = 1;
                singleOrderAdapter.getData().clear();
                getOrderList();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                hideLoadingDialog();
                ToastUtil.showToast(getContext(),msg,"fail");
            }
        });
        // Both outcomes hide the loading dialog that orderDelete showed.
        deleteSubscriber=new HttpSubscriber<Object>(new OnResultCallBackImpl<Object>(getActivity()){
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                hideLoadingDialog();
                ToastUtil.showToast(getContext(),"订单删除成功","success");
                swipeRefresh.setRefreshing(true);
                currentPage = 1;
                singleOrderAdapter.getData().clear();
                getOrderList();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                hideLoadingDialog();
                ToastUtil.showToast(getContext(),msg,"fail");
            }
        });
    }

    /**
     * Builds a new presenter for each call and sends the fixed status 2, the current page and the
     * page size as strings. Paging state changes only in orderSubscriber.
     */
    private void getOrderList() {
        OrderPresenter presenter = new OrderPresenter();
        presenter.getOrderList(utoken, String.valueOf(2), String.valueOf(currentPage), String.valueOf(Constants.PAGESIZE), orderSubscriber);
    }

    /**
     * The loading dialog shown here is hidden by shouHuoSubscriber on both success and error.
     */
    private void confirmReceipt(String orderId) {
        showLoadingDialog();
        OrderPresenter presenter = new OrderPresenter();
        presenter.orderConfirmReceipt(utoken, orderId, shouHuoSubscriber);
    }

    /**
     * Shows no loading dialog, and passes an empty string as the third argument. The reply opens
     * the confirm screen through againSubscriber.
     */
    private void bugAgain(String orderId) {
        OrderPresenter presenter = new OrderPresenter();
        presenter.orderPayAgain(utoken, orderId, "", againSubscriber);
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
    }

    /**
     * Joins cart ids with commas and no trailing separator; ids 5, 8 and 9 give "5,8,9", and an
     * empty list gives an empty string.
     */
    private String buildCarts(List<CartBean.CartInfo> shopCartList) {
        StringBuffer cartIds = new StringBuffer();
        for (CartBean.CartInfo shop : shopCartList) {
            if (cartIds.toString().isEmpty()) {
                cartIds.append(shop.getcId());
            } else {
                cartIds.append("," + shop.getcId());
            }
        }
        return cartIds.toString();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * The reason is the picked text from cancelOrderReason; cancelSubscriber reloads the list on
     * success.
     */
    private void orderCancel(String orderId, String reason) {
        showLoadingDialog();
        OrderPresenter presenter = new OrderPresenter();
        presenter.orderCancel(utoken, orderId, reason, cancelSubscriber);
    }

    private void orderDelete(String orderId){
        showLoadingDialog();
        OrderPresenter presenter=new OrderPresenter();
        presenter.deleteOrder(utoken,orderId,deleteSubscriber);
    }

    /**
     * Offers four fixed reasons in a one-column picker; the first selected index picks the reason
     * text sent with the cancel request.
     */
    private void cancelOrderReason(final String oId) {
        final List<String> typeList = Arrays.asList("我不想买了", "信息填写错误，重新拍", "卖家缺货", "其他原因");
        OptionsPickerView mPvTime = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                orderCancel(oId, typeList.get(options1));
            }
        })
                .setSubmitText("完成")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("取消原因")//标题
                .setTitleColor(ContextCompat.getColor(this.getContext(),R.color.colorFontPrimary))//设置标题字体颜色
                .setContentTextSize((int)(this.getContext().getResources().getDimension(R.dimen.font14)))//设置滚轮文字大小
                .setCancelColor(ContextCompat.getColor(this.getContext(),R.color.colorBackgroundGary))//设置取消字体颜色
                .setOutSideCancelable(true)
                .setContentTextSize(18)
                .setSubmitColor(ContextCompat.getColor(this.getContext(),R.color.colorFontLink))
                .setTextColorCenter(ContextCompat.getColor(this.getContext(),R.color.colorFontPrimary))
                .setLineSpacingMultiplier(2)
                .setDividerColor(ContextCompat.getColor(this.getContext(),R.color.colorBorderGary))
                .build();
        // The picker is built and shown on every tap; nothing is kept between calls.
        mPvTime.setPicker(typeList);
        mPvTime.show();
    }

    private void reGetOrderList() {
        // setUserVisibleHint can run before onCreateView has bound the views, so the null check
        // skips the reload until they exist.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(true);
            currentPage = 1;
            // Unlike the swipe handler, this does not unsubscribe a pending order request first.
            singleOrderAdapter.getData().clear();
            getOrderList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only the visible page, so hidden pages in a pager do not fetch on resume.
        if (getUserVisibleHint()) {
            reGetOrderList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover destruction before setupSubscriber has assigned the fields.
        if(orderSubscriber!=null)orderSubscriber.unSubscribe();
        if(shouHuoSubscriber!=null)shouHuoSubscriber.unSubscribe();
        if(againSubscriber!=null)againSubscriber.unSubscribe();
        if(cancelSubscriber!=null)cancelSubscriber.unSubscribe();
        if(deleteSubscriber!=null)deleteSubscriber.unSubscribe();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible always reloads from page 1, discarding rows loaded earlier.
        if (isVisibleToUser) {
            reGetOrderList();
        }
    }
}
