/*
 * Lists the user's recharge records page by page and opens RechargeDetailActivity for a tapped
 * entry. Requests go through RechargePresenter with the token and currentPage and return to
 * rechargeHttpSubscriber. That subscriber fills or extends the adapter and decides whether more
 * pages exist. Scrolling to the end asks for the next page. Pull-to-refresh drops any pending
 * reply, resets to page one, empties the list and loads again. currentPage and the adapter's data
 * are shared by all these paths.
 */
package com.lornerix.app.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornerix.app.App;
import com.lornerix.app.Constants;
import com.lornerix.app.R;
import com.lornerix.app.adapter.RechargeAdapter;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.bean.RechargeBean;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.RechargePresenter;
import com.lornerix.app.utils.IntentUtil;

/**
 * 充值明细
 */
public class RechargeListActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recyclerRecharge)
    RecyclerView recyclerRecharge;

    /**
     * Built during field initialisation with no data; the empty view and the listeners are
     * attached later.
     */
    private RechargeAdapter rechargeAdapter = new RechargeAdapter(this,R.layout.adapter_recharge,null);
    private HttpSubscriber<RechargeBean.RechargeList> rechargeHttpSubscriber;

    /**
     * The token is read once, when the activity is constructed, so every page request uses that
     * value.
     */
    private String utoken = App.getInstance().getUToken();
    /**
     * Page to request next; it only moves forward after a full page arrives.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The spinner is started by hand for the first load, since no pull gesture started it; the
        // success and error callbacks both stop it.
        swipeRefresh.setRefreshing(true);
        rechargeAdapter.setEmptyView(getEmptyView());
        getRechargeList();
    }

    private View getEmptyView(){
        // With a null parent, the layout is inflated without parent layout params; the adapter
        // shows this view whenever its list is empty.
        View view = LayoutInflater.from(this).inflate(R.layout.empty_layout,null);
        AppCompatTextView tvEmpty = (AppCompatTextView) view.findViewById(R.id.tvEmpty);
        tvEmpty.setText("暂无充值记录");
        return view;
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
    }

    @Override
    public void setup() {
        super.setup();
        setContentView(R.layout.activity_recharge_list);
        ButterKnife.bind(this);
        tvTitle.setText("充值明细");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        recyclerRecharge.setLayoutManager(linearLayoutManager);
        recyclerRecharge.setAdapter(rechargeAdapter);
    }

    @Override
    public void setupListener() {
        super.setupListener();
        ivBack.setOnClickListener(this);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
               swipeRefresh.setRefreshing(false);
            }
        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pending load-more reply would land in the cleared list, so it is dropped.
                rechargeHttpSubscriber.unSubscribe();
                currentPage = 1;
                // Emptying the list here makes the next success take the setNewData branch instead
                // of appending.
                rechargeAdapter.setNewData(null);
                getRechargeList();
            }
        });

        if (rechargeAdapter != null){
            rechargeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    getRechargeList();
                }
            },recyclerRecharge);
        }

        rechargeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the relativeRecharge child open the detail, and the record's rId
                // goes under the key that RechargeDetailActivity reads.
                if (view.getId() == R.id.relativeRecharge){
                    Bundle bundle = new Bundle();
                    bundle.putString("rId", ((RechargeBean.RechargeInfo) adapter.getData().get(position)).getrId());
                    IntentUtil.skipIntent(RechargeListActivity.this, bundle,RechargeDetailActivity.class,false);
                }
            }
        });
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        rechargeHttpSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<RechargeBean.RechargeList>(this) {
            @Override
            public void onSuccess(RechargeBean.RechargeList rechargeList) {
                super.onSuccess(rechargeList);
                swipeRefresh.setRefreshing(false);
                rechargeAdapter.loadMoreComplete();
                // An empty list means a first page or a refresh, so the reply replaces the data;
                // otherwise it is appended.
                if (rechargeAdapter.getData().size() == 0){
                    rechargeAdapter.setNewData(rechargeList.getList());
                }else {
                    rechargeAdapter.addData(rechargeList.getList());
                }
                // a short page means there is nothing more to load
                if (rechargeList.getList().size() < Constants.PAGESIZE){
                    rechargeAdapter.setEnableLoadMore(false);
                }else {
                    currentPage ++ ;
                    rechargeAdapter.setEnableLoadMore(true);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // After an error, load-more stays off, so further pages are requested only after a
                // pull-to-refresh.
                super.onError(errorCode, errorMessage);
                swipeRefresh.setRefreshing(false);
                rechargeAdapter.loadMoreComplete();
                rechargeAdapter.setEnableLoadMore(false);
            }
        });
    }

    private void getRechargeList(){
        new RechargePresenter().getRechargeList(utoken,String.valueOf(currentPage),String.valueOf(Constants.PAGESIZE),rechargeHttpSubscriber);
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops a pending page reply from reaching the adapter after the activity is
        // gone.
        if (rechargeHttpSubscriber != null){
            rechargeHttpSubscriber.unSubscribe();
        }
    }
}
