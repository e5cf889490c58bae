/*
 * Shows a paged list of performance records for one data type and user id, grouped under week
 * headings, with pull-to-refresh and load-more. Each refresh or load-more calls
 * getPerformanceList, which requests page currentPage and hands the reply to listSubscriber. That
 * callback flattens the reply into header and detail rows and adds them to the adapter. It then
 * either advances currentPage or marks the end of the list. currentPage is the only paging state,
 * and a refresh resets it to 1.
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
import com.lornerix.app.adapter.MyPerformanceDetailMultiplyAdapter;
import com.lornerix.app.base.BaseFragment;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.bean.PerformanceBean;
import com.lornerix.app.bean.YourselfPerformanceDetailBean;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.PerformancePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyPerformanceDetailFragment extends BaseFragment {

    /**
     * Argument keys that newInstance writes and onCreate reads back.
     */
    private static final String EXTRA_DATA = "extra_data";
    private static final String EXTRA_UID = "extra_uid";

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerPerformance)
    RecyclerView recyclerPerformance;


    private MyPerformanceDetailMultiplyAdapter adapter;

    private HttpSubscriber<PerformanceBean.PerformanceList> listSubscriber;

    /**
     * Both values go unchanged into every page request; each stays an empty string when its
     * argument is absent.
     */
    private String dataType = "";
    private String uId = "";

    /**
     * Next page to request, counted from 1; it advances only after a full page arrives.
     */
    private int currentPage = 1;

    /**
     * Stores the data type and user id as fragment arguments rather than constructor fields, so
     * they come back with the fragment when it is recreated.
     */
    public static MyPerformanceDetailFragment newInstance(String data, String uId) {
        MyPerformanceDetailFragment myPerformanceDetailFragment = new MyPerformanceDetailFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_DATA, data);
        args.putString(EXTRA_UID, uId);
        myPerformanceDetailFragment.setArguments(args);
        return myPerformanceDetailFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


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
        View view = inflater.inflate(R.layout.fragment_yourself_performance_detail, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter starts with no data; rows arrive only through listSubscriber.
        adapter = new MyPerformanceDetailMultiplyAdapter(getActivity(), null);
        adapter.loadMoreEnd(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerPerformance.setLayoutManager(layoutManager);
        recyclerPerformance.setAdapter(adapter);
        adapter.loadMoreEnd(false);
        // The empty layout shows whenever the adapter holds no rows, such as after a refresh
        // clears it or when the first page is empty.
        adapter.setEmptyView(R.layout.empty_layout, recyclerPerformance);
        // Starts a refresh through the OnRefreshListener registered in setupListener, so the first
        // page loads along the same path as a pull; listSubscriber from setupSubscriber must exist
        // by then.
        refreshLayout.autoRefresh();
    }

    @Override
    public void setupListener() {
        super.setupListener();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 and empties the adapter first, so the next success
                // sees size 0 and replaces the data instead of appending.
                currentPage = 1;
                adapter.getData().clear();
                adapter.setNewData(null);
                getPerformanceList();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more uses currentPage as the success callback last left it, so it asks for
                // the page after the last full one.
                getPerformanceList();
            }
        });
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();

        listSubscriber = new HttpSubscriber(new OnResultCallBackImpl<PerformanceBean.PerformanceList>(getActivity()) {
            @Override
            public void onSuccess(PerformanceBean.PerformanceList data) {
                super.onSuccess(data);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                // Flattens groups into rows, where type 1 is a week header and type 2 a detail
                // entry: two groups holding 3 and 1 entries give 6 rows, namely header, 3 details,
                // header, 1 detail.
                List<YourselfPerformanceDetailBean> multiList = new ArrayList<>();
                for (PerformanceBean.PerformanceItem list : data.getList()) {
                    multiList.add(new YourselfPerformanceDetailBean(1, list.getWeekName()));
                    for (PerformanceBean.PerformanceInfo info : list.getItemList()) {
                        multiList.add(new YourselfPerformanceDetailBean(2, info));
                    }
                }

                // An empty adapter means this is the first page after a refresh, so the rows
                // replace the data; otherwise they are appended after the earlier pages.
                if (adapter.getData().size() == 0) {
                    adapter.setNewData(multiList);
                } else {
                    adapter.addData(multiList);
                }

                // The end test counts week groups, not flattened rows. With a page size of 10, a
                // reply of 10 groups moves currentPage from 1 to 2 and keeps load-more on, while a
                // reply of 7 groups marks the list finished.
                if (data.getList().size() < Constants.PAGESIZE) {// 最后一页
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    currentPage++;
                    adapter.setEnableLoadMore(true);
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                adapter.loadMoreComplete();
                adapter.setEnableLoadMore(false);
            }
        });

    }


    /**
     * Sends the token, a fixed "1", the data type, the user id, the current page and the page
     * size, with the reply going to listSubscriber; setupSubscriber must therefore have run first.
     */
    private void getPerformanceList() {
        new PerformancePresenter().getPerformanceList(App.getInstance().getUToken(),
                String.valueOf(1), dataType, uId, String.valueOf(currentPage),
                String.valueOf(Constants.PAGESIZE), listSubscriber);
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }


}
