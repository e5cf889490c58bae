/*
 * Shows a paged list of integral records for the change type passed in its arguments, with
 * pull-to-refresh and load-more. Both paths call getIntegralList with currentPage.
 * integralSubscriber's onSuccess fills an empty adapter or appends to it, and it moves currentPage
 * on only after a full page. A refresh clears the adapter and resets the page to 1, so the next
 * reply replaces the list instead of appending. Tapping a row opens its detail screen with that
 * record.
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
import com.lornerix.app.App;
import com.lornerix.app.Constants;
import com.lornerix.app.R;
import com.lornerix.app.activitys.IntegralDetailActivity;
import com.lornerix.app.adapter.IntegralAdapter;
import com.lornerix.app.base.BaseFragment;
import com.lornerix.app.bean.IntegralBean;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.IntegralPresenter;
import com.lornerix.app.utils.IntentUtil;

import java.io.Serializable;

public class IntegralFragment extends BaseFragment {
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recyclerIntegral)
    RecyclerView recyclerIntegral;
    /**
     * Reused for every page request, first load, refresh and load-more alike.
     */
    private HttpSubscriber<IntegralBean.IntegralList> integralSubscriber;
    /**
     * Sent with every request; empty when the arguments lack it.
     */
    private String changeType = "";
    private IntegralAdapter integralAdapter = new IntegralAdapter(getContext(), R.layout.adapter_integral, null);
    /**
     * Page number for the next request; it starts at 1 and rises only after a full page arrives.
     */
    private int currentPage = 1;

    public IntegralFragment() {
    }

    /**
     * Stores changeType in the arguments so onCreate can read it back, also when the system
     * recreates the fragment.
     */
    public static IntegralFragment newInstance(String changeType) {
        IntegralFragment integralFragment = new IntegralFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_DATA, changeType);
        integralFragment.setArguments(bundle);
        return integralFragment;
    }

    private static final String EXTRA_DATA = "extra_data";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments, as newInstance sets them; the bundle is read without a null check.
        changeType = getArguments().containsKey(EXTRA_DATA) ? getArguments().getString(EXTRA_DATA) : "";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_integral, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerIntegral.setLayoutManager(layoutManager);
        recyclerIntegral.setAdapter(integralAdapter);
        // Shows the spinner and loads page 1 at once; onSuccess or onError turns the spinner off.
        swipeRefresh.setRefreshing(true);
        getIntegralList();
    }

    @Override
    public void setupListener() {
        super.setupListener();
        integralAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Casts the row's data item to Serializable so the whole record goes to the detail
                // screen under "integralInfo".
                bundle.putSerializable("integralInfo", (Serializable) integralAdapter.getData().get(position));
                IntentUtil.skipIntent(getActivity(), bundle, IntegralDetailActivity.class, false);
            }
        });
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pending load-more reply would land in the cleared list, so it is dropped.
                integralSubscriber.unSubscribe();
                // Page 1 and an empty adapter make onSuccess replace the list rather than append
                // to it.
                currentPage = 1;
                integralAdapter.setNewData(null);
                getIntegralList();
            }
        });
        if (integralAdapter != null) {
            // Fires near the end of the list while load-more is enabled; currentPage already
            // points to the next page.
            integralAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    getIntegralList();
                }
            }, recyclerIntegral);
        }
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        integralSubscriber = new HttpSubscriber<IntegralBean.IntegralList>(new OnResultCallBackImpl<IntegralBean.IntegralList>(getActivity()) {
            @Override
            public void onSuccess(IntegralBean.IntegralList integralBeans) {
                super.onSuccess(integralBeans);
                swipeRefresh.setRefreshing(false);
                // Ends the load-more footer whether the reply came from a refresh or from
                // load-more.
                integralAdapter.loadMoreComplete();
                if (integralAdapter.getData().size() == 0)
                    integralAdapter.setNewData(integralBeans.getList());
                else
                    integralAdapter.addData(integralBeans.getList());

                // a page shorter than the page size is the last one
                if (integralBeans.getList().size() < Constants.PAGESIZE)
                    integralAdapter.setEnableLoadMore(false);
                else {
                    // For a page size of 10, a 10-item reply moves currentPage from 1 to 2 and
                    // keeps load-more on. A 4-item reply turns it off and leaves currentPage as it
                    // is.
                    ++currentPage;
                    integralAdapter.setEnableLoadMore(true);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                swipeRefresh.setRefreshing(false);
                integralAdapter.loadMoreComplete();
                // Load-more stays off after a failure until a later successful reply, such as
                // after a pull to refresh, turns it back on.
                integralAdapter.setEnableLoadMore(false);
            }
        });

    }

    private void getIntegralList() {
        // Page number and page size are sent as strings.
        new IntegralPresenter().getIntegralList(App.getInstance().getUToken(), changeType, String.valueOf(currentPage), String.valueOf(Constants.PAGESIZE), integralSubscriber);
    }


    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending request so its callbacks don't touch the views after destroy.
        if (integralSubscriber != null)
            integralSubscriber.unSubscribe();
    }

}
