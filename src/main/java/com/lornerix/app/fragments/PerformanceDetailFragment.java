/*
 * Shows a paged list of performance records for one data type and user id, grouped by week, in a
 * pull-to-refresh list. onCreate reads the arguments set by newInstance, onCreateView binds the
 * views, and onActivityCreated builds the adapter and calls autoRefresh, which runs the refresh
 * listener and so getPerformanceList. listSubscriber receives every response, flattens each week
 * into a title row plus content rows, and either replaces or appends the adapter data. currentPage
 * is the shared cursor: refresh resets it and only a full page advances it.
 */
package com.lornerix.app.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornerix.app.App;
import com.lornerix.app.Constants;
import com.lornerix.app.R;
import com.lornerix.app.adapter.PerformanceDetailMultiplyAdapter;
import com.lornerix.app.base.BaseFragment;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.bean.MultiplePerformanceDetailBean;
import com.lornerix.app.bean.PerformanceBean;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.PerformancePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PerformanceDetailFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerPerformance)
    RecyclerView recyclerPerformance;

    private PerformanceDetailMultiplyAdapter performanceDetailAdapter;
    /**
     * dataType and uId fall back to an empty string when their key is absent, and every request
     * sends them unchanged.
     */
    private String dataType = "";
    private final static String EXTRA_DATA = "extra_data";
    private final static String EXTRA_UID = "extra_uid";
    /**
     * 1-based page to request next. Refresh resets it to 1 and onSuccess increments it only after
     * a full page, so a short page or an error leaves it unchanged.
     */
    private int currentPage = 1;
    private String uId = "";

    /**
     * Every request this fragment makes shares this subscriber; setupSubscriber creates it and
     * onDestroy unsubscribes it.
     */
    private HttpSubscriber<PerformanceBean.PerformanceList> listSubscriber;

    public static PerformanceDetailFragment newInstance(String data, String uid) {
        PerformanceDetailFragment fragment = new PerformanceDetailFragment();
        final Bundle args = new Bundle();
        args.putString(EXTRA_DATA, data);
        args.putString(EXTRA_UID, uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, which holds when the fragment comes from
        // newInstance; a key present with a null value still gives null.
        dataType = getArguments().containsKey(EXTRA_DATA) ? getArguments().getString(EXTRA_DATA) : "";
        uId = getArguments().containsKey(EXTRA_UID) ? getArguments().getString(EXTRA_UID) : "";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Because the root is inflated without a parent, the layout params declared on the
        // layout's root element are not applied.
        View view = inflater.inflate(R.layout.fragment_performance_detail, null);
        // Binding has to happen here because onActivityCreated uses refreshLayout and
        // recyclerPerformance right away.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter starts with no data; rows arrive only through listSubscriber.
        performanceDetailAdapter = new PerformanceDetailMultiplyAdapter(getActivity(), null);
        performanceDetailAdapter.loadMoreEnd(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerPerformance.setLayoutManager(linearLayoutManager);
        recyclerPerformance.setAdapter(performanceDetailAdapter);
        performanceDetailAdapter.loadMoreEnd(false);
        // The empty layout shows whenever the adapter holds no rows, for example right after a
        // refresh clears it and before the response arrives.
        performanceDetailAdapter.setEmptyView(R.layout.empty_layout, recyclerPerformance);
        // autoRefresh fires the OnRefreshListener set in setupListener, so the first page load
        // starts here rather than from a direct call.
        refreshLayout.autoRefresh();
    }

    @Override
    public void setupListener() {
        super.setupListener();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting the page and emptying the adapter makes the next onSuccess take the
                // setNewData branch instead of appending the new rows to stale ones.
                currentPage = 1;
                performanceDetailAdapter.getData().clear();
                performanceDetailAdapter.setNewData(null);
                getPerformanceList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for currentPage as onSuccess last left it, for example page 2
                // after one full first page.
                getPerformanceList();
            }
        });
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        listSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<PerformanceBean.PerformanceList>(getActivity()) {
            @Override
            public void onSuccess(PerformanceBean.PerformanceList data) {
                super.onSuccess(data);
                // The same subscriber serves both refresh and load-more, so every success ends
                // both indicators and adapter load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                performanceDetailAdapter.loadMoreComplete();
                List<MultiplePerformanceDetailBean> multiplePerformanceDetailBeans = new ArrayList<>();
                // Each week contributes a title row (type 1) followed by its content rows (type 2)
                for (PerformanceBean.PerformanceItem item : data.getList()) {
                    multiplePerformanceDetailBeans.add(new MultiplePerformanceDetailBean(1, item.getWeekName()));
                    for (PerformanceBean.PerformanceInfo info : item.getItemList()) {
                        multiplePerformanceDetailBeans.add(new MultiplePerformanceDetailBean(2, info));
                    }
                }
                // An empty adapter means this is the first page after a refresh, so the list is
                // replaced; otherwise the page is appended below the earlier ones.
                if (performanceDetailAdapter.getData().size() == 0) {
                    performanceDetailAdapter.setNewData(multiplePerformanceDetailBeans);
                } else {
                    performanceDetailAdapter.addData(multiplePerformanceDetailBeans);
                }
                // The page-size test counts weeks, not flattened rows: 3 weeks of 4 entries each
                // add 15 rows but compare 3 against PAGESIZE. A short page ends paging; a full one
                // moves currentPage, for example from 1 to 2.
                if (data.getList().size() < Constants.PAGESIZE) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    ++currentPage;
                    performanceDetailAdapter.setEnableLoadMore(true);
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                super.onError(errCode, msg);
                // On failure the indicators stop and adapter load-more is disabled; currentPage is
                // not changed, so a later load-more asks for the same page again.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                performanceDetailAdapter.loadMoreComplete();
                performanceDetailAdapter.setEnableLoadMore(false);
            }
        });
    }

    private void getPerformanceList() {
        // The token is read from App on every call. The page and PAGESIZE are sent as strings, and
        // the fixed value 2 is passed as given.
        new PerformancePresenter().getPerformanceList(App.getInstance().getUToken(), String.valueOf(2), dataType, uId, String.valueOf(currentPage), String.valueOf(Constants.PAGESIZE), listSubscriber);
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where setupSubscriber never ran.
        if (listSubscriber != null) {
            listSubscriber.unSubscribe();
        }
    }
}
