/*
 * Shows performance figures: five amount texts and a list of per-member entries, reloaded on pull
 * or automatically once the view is set up. A refresh first sends the report request through
 * reportSubscriber. Only a successful report sends the real-time list request through
 * performanceListSubscriber, so the two always run in that order. The spinner ends when the list
 * request succeeds or when either request fails. Taps on the report text, the real-time block or a
 * list row open other activities, and both subscribers are released in onDestroy.
 */
package com.lornerix.app.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornerix.app.App;
import com.lornerix.app.R;
import com.lornerix.app.activitys.MemberDetailActivity;
import com.lornerix.app.activitys.PerformanceDetailsActivity;
import com.lornerix.app.activitys.PerformanceReportActivity;
import com.lornerix.app.adapter.RealTimePerformanceAdapter;
import com.lornerix.app.base.BaseFragment;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.bean.PerformanceBean;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.PerformancePresenter;
import com.lornerix.app.utils.IntentUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SpreadPerformanceFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerRealTime)
    RecyclerView recyclerRealTime;
    @BindView(R.id.tvPerformanceReport)
    AppCompatTextView tvPerformanceReport;
    @BindView(R.id.relativeRealTime)
    RelativeLayout relativeRealTime;
    @BindView(R.id.tvAmount)
    AppCompatTextView tvAmount;
    @BindView(R.id.tvAddedAmount)
    AppCompatTextView tvAddedAmount;
    @BindView(R.id.tvWeekAmount)
    AppCompatTextView tvWeekAmount;
    @BindView(R.id.tvMonthAmount)
    AppCompatTextView tvMonthAmount;
    @BindView(R.id.tvYearAmount)
    AppCompatTextView tvYearAmount;

    /**
     * Starts with null data; rows arrive only through performanceListSubscriber.
     */
    private RealTimePerformanceAdapter mRealTimePerformanceAdapter;
    /**
     * Both subscribers are created once in setupSubscriber and reused for every refresh, so no
     * request may be sent before setupSubscriber has run.
     */
    private HttpSubscriber<PerformanceBean.ReportList> reportSubscriber;
    private HttpSubscriber<PerformanceBean.RealAchievement> performanceListSubscriber;

    /**
     * Takes no arguments; all data comes from the two network requests.
     */
    public static SpreadPerformanceFragment newInstance() {
        SpreadPerformanceFragment fragment = new SpreadPerformanceFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_spread_performance, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Load more is turned off both on the refresh layout and on the adapter below, so the list
        // changes only on refresh.
        refreshLayout.setEnableLoadMore(false);
        mRealTimePerformanceAdapter = new RealTimePerformanceAdapter(getContext(), R.layout.adapter_real_time_performance, null);
        mRealTimePerformanceAdapter.loadMoreEnd(false);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerRealTime.setLayoutManager(manager);
        recyclerRealTime.setAdapter(mRealTimePerformanceAdapter);
        // autoRefresh shows the spinner and invokes the registered OnRefreshListener, so the first
        // load needs no pull.
        refreshLayout.autoRefresh();
        mRealTimePerformanceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on a row's relativeItem child are handled. The row at that position is
                // read as PerformanceInfo, and its uId goes to MemberDetailActivity as the "uId"
                // extra.
                switch (view.getId()) {
                    case R.id.relativeItem:
                        PerformanceBean.PerformanceInfo performanceItem = (PerformanceBean.PerformanceInfo) adapter.getData().get(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("uId", performanceItem.getuId());//会员ID
                        IntentUtil.skipIntent(getActivity(), bundle, MemberDetailActivity.class, false);
                        break;
                }
            }
        });
    }

    @Override
    public void setupListener() {
        super.setupListener();
        // The fragment itself handles these clicks in onClick below.
        tvPerformanceReport.setOnClickListener(this);
        relativeRealTime.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Each pull sends only the report request; the list request follows from its
                // success.
                getReportList();
            }
        });
    }


    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        // OnResultCallBackImpl gets the activity, and its own onSuccess and onError run first
        // through the super calls.
        reportSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<PerformanceBean.ReportList>(getActivity()) {
            @Override
            public void onSuccess(PerformanceBean.ReportList body) {
                super.onSuccess(body);
                // The list request goes out before the amounts are filled in, and the spinner
                // stays on until that request ends.
                getPerformanceList();
                // Precondition: the report body carries a ReportInfo, whose five values go
                // straight into the amount texts.
                PerformanceBean.ReportInfo reportInfo = body.getList();

                tvAmount.setText(reportInfo.getIntegralAchievement());
                tvAddedAmount.setText(reportInfo.getDayIntegral());
                tvWeekAmount.setText(reportInfo.getWeekIntegral());
                tvMonthAmount.setText(reportInfo.getMonthIntegral());
                tvYearAmount.setText(reportInfo.getYearIntegral());
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                // A failed report ends the spinner and skips the list request, so the old amounts
                // and rows stay on screen.
                refreshLayout.finishRefresh();
            }
        });

        performanceListSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<PerformanceBean.RealAchievement>(getActivity()) {
            @Override
            public void onSuccess(PerformanceBean.RealAchievement body) {
                super.onSuccess(body);
                refreshLayout.finishRefresh();
                PerformanceBean.RealAchievement realAchievement = body;
                // A null or empty list keeps the previous rows instead of clearing them. For
                // example, an empty response after one with three entries still shows three rows.
                if (!(realAchievement.getList() == null || realAchievement.getList().isEmpty())) {
                    mRealTimePerformanceAdapter.setNewData(realAchievement.getList());
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                refreshLayout.finishRefresh();
            }
        });
    }

    private void getReportList() {
        // The token is read from the App instance at each call, so every refresh uses the current
        // one.
        String token = App.getInstance().getUToken();
        // Sends the token, the string "1" and an empty string to the presenter, with
        // reportSubscriber receiving the result.
        new PerformancePresenter().getReportList(token, String.valueOf(1), "", reportSubscriber);
    }

    private void getPerformanceList() {
        String token = App.getInstance().getUToken();
        new PerformancePresenter().getRealAchievement(token, performanceListSubscriber);
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The ids handled here must match the views given this fragment as click listener in
        // setupListener.
        switch (view.getId()) {
            case R.id.tvPerformanceReport://业绩报表
                IntentUtil.skipIntent(getActivity(), null, PerformanceReportActivity.class, false);
                break;
            case R.id.relativeRealTime:
                IntentUtil.skipIntent(getActivity(), null, PerformanceDetailsActivity.class, false);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing in onDestroy stops results reaching this fragment after it is gone; the
        // null checks cover a destroy before setupSubscriber ran.
        if(reportSubscriber!=null){
            reportSubscriber.unSubscribe();
        }
        if(performanceListSubscriber!=null){
            performanceListSubscriber.unSubscribe();
        }
    }
}
