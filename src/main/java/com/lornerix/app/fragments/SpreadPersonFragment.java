/*
 * Shows a pull-to-refresh list of members with their performance, loaded in one request and
 * sortable by total performance or by time. Every refresh, whether the user pulls or autoRefresh
 * is called, goes through getPerformanceMember, which sends the token and the two order fields
 * through the shared memberSubscriber. That subscriber's callbacks end the refresh, show the
 * member count and replace the adapter data. Tapping an item opens MemberDetailActivity, and the
 * sort dialog changes an order field and then refreshes.
 */
package com.lornerix.app.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornerix.app.App;
import com.lornerix.app.R;
import com.lornerix.app.activitys.MemberDetailActivity;
import com.lornerix.app.adapter.MemberPerformanceAdapter;
import com.lornerix.app.base.BaseFragment;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.bean.PerformanceBean;
import com.lornerix.app.callback.DialogSortCallback;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.PerformancePresenter;
import com.lornerix.app.utils.DialogUtil;
import com.lornerix.app.utils.IntentUtil;
import com.lornerix.app.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SpreadPersonFragment extends BaseFragment {
    /**
     * Built once in setupSubscriber and reused by every request, so it must exist before the first
     * refresh fires.
     */
    private HttpSubscriber<PerformanceBean.MemberList> memberSubscriber;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerRealTime)
    RecyclerView recyclerRealTime;
    @BindView(R.id.tvSort)
    AppCompatTextView tvSort;
    @BindView(R.id.tvPersonNumber)
    AppCompatTextView tvPersonNumber;
    private MemberPerformanceAdapter mMemberPerformanceAdapter;

    /**
     * Read once when the fragment object is constructed, so a token that changes later is not
     * picked up by this instance.
     */
    private String utoken = App.getInstance().getUToken();
    /**
     * Both orders start at 1 and are sent as strings, and onClick clears them to empty before a
     * new choice is made.
     */
    private String dataOrder = String.valueOf(1);//时间
    private String integralOrder = String.valueOf(1);//积分

    public static SpreadPersonFragment newInstance() {
        SpreadPersonFragment articleFragment = new SpreadPersonFragment();
        return articleFragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_spread_person, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paging is turned off on both the layout and the adapter, since each response carries the
        // whole list.
        refreshLayout.setEnableLoadMore(false);
        // The adapter starts with no data, and the first successful response fills it through
        // setNewData.
        mMemberPerformanceAdapter = new MemberPerformanceAdapter(getContext(), R.layout.adapter_real_time_performance, null);
        mMemberPerformanceAdapter.setEnableLoadMore(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerRealTime.setLayoutManager(linearLayoutManager);

        recyclerRealTime.setAdapter(mMemberPerformanceAdapter);
        // Fires the refresh listener set in setupListener, which sends the first request.
        refreshLayout.autoRefresh();

        mMemberPerformanceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data list, and the cast expects every
                // item there to be a MemberInfo.
                PerformanceBean.MemberInfo dataBean = (PerformanceBean.MemberInfo) mMemberPerformanceAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.linearItem:
                        Bundle bundle = new Bundle();
                        // The detail screen receives the member's id under the key uId.
                        bundle.putString("uId", dataBean.getuId());
                        IntentUtil.skipIntent(getActivity(), bundle, MemberDetailActivity.class, false);
                        break;
                }

            }
        });
    }

    @Override
    public void setupListener() {
        super.setupListener();
        tvSort.setOnClickListener(this);
        // Each pull or autoRefresh call lands here and sends a fresh request with the current
        // values of the order fields.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPerformanceMember();
            }
        });
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        memberSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<PerformanceBean.MemberList>(getActivity()) {
            @Override
            public void onSuccess(PerformanceBean.MemberList memberList) {
                super.onSuccess(memberList);
                refreshLayout.finishRefresh();
                // Shows the count in full-width parentheses with the 人 suffix, so a count of 12
                // displays as （12人）.
                tvPersonNumber.setText("（" + memberList.getSeationNum() + "人）");
                // Replaces the whole list instead of appending to it.
                mMemberPerformanceAdapter.setNewData(memberList.getList());
            }

            @Override
            public void onError(int code, String errorMsg) {
                super.onError(code, errorMsg);
                // The refresh is finished on error too, so the loading indicator does not stay up.
                refreshLayout.finishRefresh();
                ToastUtil.showToast(getContext(), errorMsg, "fail");
            }
        });
    }

    private void getPerformanceMember() {
        // A new presenter is made on each call, but the result always goes to the same
        // memberSubscriber.
        new PerformancePresenter().getMemberList(utoken, dataOrder, integralOrder, memberSubscriber);
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Both orders are cleared before the dialog opens, and each dialog choice sets only one of
        // them, so the next request carries one order and leaves the other empty. For example,
        // priceDesc sends integralOrder 2 with dataOrder empty.
        integralOrder = "";
        dataOrder = "";
        switch (v.getId()) {
            case R.id.tvSort:
                // Each callback updates the label, sets its order field to 1 for the Asc callbacks
                // or 2 for the Desc ones, and triggers a refresh that reloads with it.
                DialogUtil.showSortDialog(getActivity(), 0, new DialogSortCallback() {
                    @Override
                    public void priceAsc() {
                        tvSort.setText("按总业绩低到高");
                        integralOrder = String.valueOf(1);
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void priceDesc() {
                        tvSort.setText("按总业绩高到低");
                        integralOrder = String.valueOf(2);
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void dateAsc() {
                        tvSort.setText("按时间以前到现在");
                        dataOrder = String.valueOf(1);
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void dateDesc() {
                        tvSort.setText("按时间现在到以前");
                        dataOrder = String.valueOf(2);
                        refreshLayout.autoRefresh();
                    }
                });
                break;
        }

    }

    private void setSortIcon(int sortId) {
        Drawable drawablePrice = ContextCompat.getDrawable(getContext(), sortId);
        drawablePrice.setBounds(0, 0, drawablePrice.getMinimumWidth(), drawablePrice.getMinimumHeight());
        drawablePrice.getMinimumHeight();
        tvSort.setCompoundDrawables(null, null, drawablePrice, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before setupSubscriber ran.
        if (memberSubscriber != null) {
            memberSubscriber.unSubscribe();
        }
    }
}
