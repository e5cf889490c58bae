/*
 * Shows a swipe-refreshable vertical list of order rows. A tag string given at creation picks both
 * the row layout and the detail screen a tap opens. newInstance stores the tag in the arguments
 * and onCreate reads it into mTag. onCreateView inflates and binds the views and builds the
 * adapter for one of three known tags, then onActivityCreated wires the RecyclerView and fills it
 * with six OrderItem entries. Pull-to-refresh and load-more only end their spinners and fetch
 * nothing.
 */
package com.lornerix.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornerix.app.R;
import com.lornerix.app.activitys.OrderDetailDaiFaHuoActivity;
import com.lornerix.app.activitys.OrderDetailDaiFuKuanActivity;
import com.lornerix.app.activitys.OrderDetailDaiShouHuoActivity;
import com.lornerix.app.adapter.SingleOrderAdapter;
import com.lornerix.app.base.BaseFragment;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.bean.OrderItem;
import com.lornerix.app.utils.IntentUtil;
import com.lornerix.app.widget.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 单个订单
 */
public class SingleOrderFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the tag and onCreate reads it back.
     */
    private static final String EXTRA_DATA = "extra_data";
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recyclerOrder)
    RecyclerView recyclerOrder;

    /**
     * Starts empty so the switch statements always get a non-null value; an empty or unknown tag
     * matches no case.
     */
    private String mTag = "";
    /**
     * Stays null unless mTag is one of the three tags handled in onCreateView, since it is created
     * only there.
     */
    private SingleOrderAdapter singleOrderAdapter;

    /**
     * The tag goes through setArguments rather than a field so it is restored with the arguments
     * Bundle when the system recreates the fragment.
     */
    public static SingleOrderFragment newInstance(String tag) {
        SingleOrderFragment fragment = new SingleOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_DATA, tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: the fragment has arguments, as newInstance always sets them; a Bundle
        // without the key yields the empty tag.
        mTag = getArguments().containsKey(EXTRA_DATA) ? getArguments().getString(EXTRA_DATA) : "";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_single_order, null);
        // Binding must happen before any code touches swipeRefresh or recyclerOrder, which stay
        // null until then.
        ButterKnife.bind(this, view);
        // Example: tag "daifahuo" builds the adapter with R.layout.adapter_order_daifahuo; any
        // other value leaves singleOrderAdapter null. Every adapter starts with null data and is
        // filled later.
        switch (mTag) {
            case "daifukuan":
                singleOrderAdapter = new SingleOrderAdapter(getContext(), R.layout.adapter_order_daifukuan, null);
                break;
            case "daifahuo":
                singleOrderAdapter = new SingleOrderAdapter(getContext(), R.layout.adapter_order_daifahuo, null);
                break;
            case "daishouhuo":
                singleOrderAdapter = new SingleOrderAdapter(getContext(), R.layout.adapter_order_daishouhuo, null);
                break;
        }
        return view;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // The margin10 dimension is the first of the four SpacesItemDecoration values and the
        // other three are zero; getDimension returns pixels as a float, which is truncated to int
        // here.
        recyclerOrder.addItemDecoration(new SpacesItemDecoration((int) getResources().getDimension(R.dimen.margin10), 0, 0, 0));
        recyclerOrder.setLayoutManager(manager);
        // With an unknown tag there is no adapter, so the list is left without one.
        if (singleOrderAdapter != null) {
            recyclerOrder.setAdapter(singleOrderAdapter);
        }
        test();
    }

    /**
     * Builds six OrderItem entries from the same string and swaps them in with setNewData,
     * replacing whatever the adapter held.
     */
    private void test() {
        List<OrderItem> orderList = new ArrayList<>();
        orderList.add(new OrderItem("0.00"));
        orderList.add(new OrderItem("0.00"));
        orderList.add(new OrderItem("0.00"));
        orderList.add(new OrderItem("0.00"));
        orderList.add(new OrderItem("0.00"));
        orderList.add(new OrderItem("0.00"));
        singleOrderAdapter.setNewData(orderList);
    }

    @Override
    public void setupListener() {
        super.setupListener();
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Ends the refresh spinner at once; a pull reloads nothing.
                swipeRefresh.setRefreshing(false);
            }
        });
        if (singleOrderAdapter != null) {
            // Passing recyclerOrder lets the adapter watch that list for reaching its end. Each
            // request is closed after 500 ms with loadMoreComplete and adds no rows.
            singleOrderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Posting through the RecyclerView runs the completion on the main thread once
                    // the 500 ms delay has passed.
                    recyclerOrder.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            singleOrderAdapter.loadMoreComplete();
                        }
                    }, 500);
                }
            }, recyclerOrder);
        }
        singleOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: with mTag "daishouhuo", a tap on any row opens
                // OrderDetailDaiShouHuoActivity with no extras, and the tapped position is not
                // passed on.
                switch (mTag) {
                    case "daifukuan":
                        IntentUtil.skipIntent(getActivity(), null, OrderDetailDaiFuKuanActivity.class, false);
                        break;
                    case "daifahuo":
                        IntentUtil.skipIntent(getActivity(), null, OrderDetailDaiFaHuoActivity.class, false);
                        break;
                    case "daishouhuo":
                        IntentUtil.skipIntent(getActivity(), null, OrderDetailDaiShouHuoActivity.class, false);
                        break;
                }
            }
        });
    }

    /**
     * These last overrides add nothing of their own and only delegate to BaseFragment.
     */
    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
    }


    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
