/*
 * Shows a paged list of recommended orders inside a pull-to-refresh and load-more layout, fetching
 * each page through OrderPresenter with the user token read once when the activity is created. A
 * refresh resets the page counter and empties the adapter. Both refresh and load-more then call
 * getExtractOrderList, which sends currentPage and Constants.PAGESIZE with the single shared
 * extractSubscriber. Its success callback replaces or appends the adapter data, shows the total
 * amount, and either advances currentPage or stops load-more when a short page arrives. The
 * recycler, adapter and subscriber must all exist before the first automatic refresh fires.
 */
package com.lornerix.app.activitys;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornerix.app.App;
import com.lornerix.app.Constants;
import com.lornerix.app.R;
import com.lornerix.app.adapter.RecommendOrderAdapter;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.bean.OrderBean;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.OrderPresenter;
import com.lornerix.app.widget.SpacesItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class RecommendOrderActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerRecommend)
    RecyclerView recyclerRecommend;
    @BindView(R.id.relativeChange)
    RelativeLayout relativeChange;
    @BindView(R.id.linearLabel)
    LinearLayout linearLabel;
    @BindView(R.id.tvAmount)
    AppCompatTextView tvAmount;

    //接口订阅者
    private HttpSubscriber<OrderBean.ExtractList> extractSubscriber;

    /**
     * Stays empty when the launching intent has no extras or no "changeIntegral" entry.
     */
    private String changeIntegral = "";

    /**
     * Next page to request, starting at 1; it only advances after a full page arrives, so a failed
     * request asks for the same page again.
     */
    private int currentPage = 1;
    /**
     * Read from App once at field initialisation, so a token change while this screen is open is
     * not picked up.
     */
    private String utoken = App.getInstance().getUToken();
    private RecommendOrderAdapter recommendOrderAdapter = null;




    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts with no data, so rows come only from onSuccess. Load-more is driven by the
        // SmartRefreshLayout rather than the adapter, and the empty view shows while no rows are
        // loaded.
        recommendOrderAdapter = new RecommendOrderAdapter(this,R.layout.adapter_recommend_order,null);
        recommendOrderAdapter.setEnableLoadMore(false);
        recommendOrderAdapter.setEmptyView(getEmptyView());
        recyclerRecommend.setAdapter(recommendOrderAdapter);
        // Fires the refresh listener, which loads page 1; the adapter must already be attached
        // because onSuccess writes to it.
        refreshLayout.autoRefresh();
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        if (getIntent().getExtras()==null){
            return;
        }
        if (getIntent().getExtras().containsKey("changeIntegral")){
            changeIntegral = getIntent().getExtras().getString("changeIntegral","");
        }
    }

    @Override
    public void setup() {
        super.setup();
        setContentView(R.layout.activity_recommend_order);
        ButterKnife.bind(this);
        tvTitle.setText("推荐订单");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerRecommend.setLayoutManager(layoutManager);
        // The margin dimension is used for three of the four spacing arguments, with 0 for the
        // first.
        int space = (int)getResources().getDimension(R.dimen.margin);
        recyclerRecommend.addItemDecoration(new SpacesItemDecoration(0,space,space,space));

    }

    //设置空数据界面
    private View getEmptyView(){
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout,null);
        AppCompatTextView tvEmpty = emptyView.findViewById(R.id.tvEmpty);
        tvEmpty.setText("暂无推荐订单记录");
        return emptyView;
    }

    @Override
    public void setupListener() {
        super.setupListener();
        ivBack.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Emptying the adapter makes the next onSuccess see size 0 and replace the data
                // instead of appending to stale rows.
                currentPage =1;
                recommendOrderAdapter.setNewData(null);
                if (recommendOrderAdapter.getData() != null){
                    recommendOrderAdapter.getData().clear();
                }
                getExtractOrderList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getExtractOrderList();
            }
        });
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();

        extractSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<OrderBean.ExtractList>(this) {
            @Override
            public void onSuccess(OrderBean.ExtractList o) {
                super.onSuccess(o);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // The label and amount views are only ever made visible here, so an empty later
                // page leaves them as they were.
                if (!o.getList().isEmpty()){
                    relativeChange.setVisibility(View.VISIBLE);
                    linearLabel.setVisibility(View.VISIBLE);
                    tvAmount.setText(o.getTotalExtract());
                }
                // An empty adapter means this is page 1 after a refresh, so the list is replaced;
                // otherwise the page is appended.
                if (recommendOrderAdapter.getData().size() == 0){
                    recommendOrderAdapter.setNewData(o.getList());
                }else {
                    recommendOrderAdapter.addData(o.getList());
                }
                // A page shorter than PAGESIZE is treated as the last: if PAGESIZE were 10, a
                // response of 10 rows moves currentPage from 1 to 2, while 7 rows stops further
                // load-more.
                if (o.getList().size() < Constants.PAGESIZE){
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }else {
                    currentPage++;
                }
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                // Both finish calls stop whichever indicator is running, and currentPage is left
                // unchanged for the next attempt.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void getExtractOrderList(){
        new OrderPresenter().extractOrderList(utoken, String.valueOf(currentPage), String.valueOf(Constants.PAGESIZE), extractSubscriber);
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only if setupSubscriber never ran.
        if (extractSubscriber != null){
            extractSubscriber.unSubscribe();
        }
    }
}
