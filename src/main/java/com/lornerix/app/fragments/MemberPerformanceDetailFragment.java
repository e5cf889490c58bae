/*
 * Shows one member's performance as a paged list of week headers, each followed by that week's
 * items. The data type and member id come from the arguments that newInstance writes. Each request
 * sends them with the token, the current page and Constants.PAGESIZE. Refresh resets the page to 1
 * and empties the adapter; load-more asks for the current page. The success callback flattens the
 * response, adds it and decides whether more pages remain.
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
import com.lornerix.app.adapter.YourselfPerformanceDetailMultiplyAdapter;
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

public class MemberPerformanceDetailFragment extends BaseFragment {

    private static final String EXTRA_DATA = "extra_data";
    private static final String EXTRA_UID = "extra_uid";

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerPerformance)
    RecyclerView recyclerPerformance;
    private String dataType = "";
    private HttpSubscriber<PerformanceBean.PerformanceList> listSubscriber;
    private YourselfPerformanceDetailMultiplyAdapter adapter;
    /**
     * The 1-based page for the next request. It rises only after a full page arrives, so after an
     * error or a short page the same page is requested again.
     */
    private int currentPage = 1;
    private String uId ="";

    public static MemberPerformanceDetailFragment newInstance(String data,String uId) {
        MemberPerformanceDetailFragment fragment = new MemberPerformanceDetailFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_DATA, data);
        args.putString(EXTRA_UID, uId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced directly, so the fragment must be created through
        // newInstance. A missing key falls back to an empty string.
        dataType = getArguments().containsKey(EXTRA_DATA) ? getArguments().getString(EXTRA_DATA) : "";
        uId = getArguments().containsKey(EXTRA_UID)?getArguments().getString(EXTRA_UID):"";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_yourself_performance_detail,null);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter starts with no data, so the empty view set below shows until rows arrive.
        adapter = new YourselfPerformanceDetailMultiplyAdapter(getActivity(),null);
        adapter.loadMoreEnd(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        recyclerPerformance.setLayoutManager(linearLayoutManager);
        recyclerPerformance.setAdapter(adapter);
        adapter.loadMoreEnd(false);
        adapter.setEmptyView(R.layout.empty_layout,recyclerPerformance);
        // autoRefresh runs the refresh listener, so the first page loads through the same path as
        // a manual pull.
        refreshLayout.autoRefresh();
    }

    @Override
    public void setupListener() {
        super.setupListener();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 1;
                // The data is cleared before the request, so the success callback sees an empty
                // adapter and replaces the data rather than appending.
                adapter.getData().clear();
                adapter.setNewData(null);
                getPerformanceList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // No page change here: currentPage was already advanced by the last full page.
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
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Each week becomes one type-1 header row followed by one type-2 row per item. For
                // example, weeks with 3 and 1 items give 6 rows: header, 3 items, header, 1 item.
                List<YourselfPerformanceDetailBean> list = new ArrayList<>();
                for (PerformanceBean.PerformanceItem piList : data.getList()){
                    list.add(new YourselfPerformanceDetailBean(1,piList.getWeekName()));
                    for (PerformanceBean.PerformanceInfo pi:piList.getItemList()){
                        list.add(new YourselfPerformanceDetailBean(2,pi));
                    }
                }
                // An empty adapter means this is the first page after a refresh, so it replaces
                // the data; later pages are appended.
                if (adapter.getData().size() == 0){
                    adapter.setNewData(list);
                }else {
                    adapter.addData(list);
                }
                // A response of fewer than PAGESIZE weeks is the last page. Only a full one
                // advances the page and keeps load-more on.
                if (data.getList().size() < Constants.PAGESIZE){
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }else {
                    // The page advances only here, after a full page.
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
                // Load-more is switched off after a failure and turned back on only by a later
                // full page.
                adapter.setEnableLoadMore(false);
            }
        });
    }

    private void getPerformanceList(){
        // Besides the token, the fixed argument "3", dataType and uId, it sends the page and page
        // size as strings.
        new PerformancePresenter().getPerformanceList(App.getInstance().getUToken(),String.valueOf(3),dataType,uId,String.valueOf(currentPage),String.valueOf(Constants.PAGESIZE),listSubscriber);
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
