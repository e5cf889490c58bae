/*
 * Shows the user's withdrawal records as a paged, pull-to-refresh list. Pages are requested from
 * WithdrawPresenter with the stored user token, the current page number and Constants.PAGESIZE.
 * Every reply comes back through the single withdrawHttpSubscriber built in setupSubscriber, which
 * fills the adapter and decides whether more pages may be loaded. currentPage is the state shared
 * by the refresh, load-more and reply paths: a refresh resets it to 1 and empties the list, and
 * only a full page moves it forward. Tapping a row opens WithdrawDetailActivity for that record.
 */
package com.lornerix.app.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornerix.app.App;
import com.lornerix.app.Constants;
import com.lornerix.app.R;
import com.lornerix.app.adapter.WithdrawAdapter;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.bean.WithdrawBean;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.WithdrawPresenter;
import com.lornerix.app.utils.IntentUtil;

public class WithdrawListActivity extends BaseActivity {

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.recyclerWithdraw)
    RecyclerView recyclerWithdraw;

    /**
     * Built once in setupSubscriber and reused for the first load, every refresh and every
     * load-more request, so all pages go through the same callback.
     */
    private HttpSubscriber<WithdrawBean.WithdrawList> withdrawHttpSubscriber;

    //提现适配器
    private WithdrawAdapter withdrawAdapter = new WithdrawAdapter(this,R.layout.adapter_withdraw,null);

    /**
     * Read once, when the activity object is created, so this screen's requests never see a later
     * change to the token.
     */
    private String utoken = App.getInstance().getUToken();

    /**
     * Page number sent with the next request; it starts at 1 and advances only after a full page
     * arrives.
     */
    private int currentPage = 1;

    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;

    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // swipeRefresh and withdrawHttpSubscriber must already be set when super.onCreate returns,
        // or this call and the request below fail on a null reference.
        swipeRefresh.setRefreshing(true);

        getWithdrawList();
    }



    @Override
    public void getIntentData() {
        super.getIntentData();

    }

    @Override
    public void setup() {
        super.setup();
        setContentView(R.layout.activity_withdraw_list);
        ButterKnife.bind(this);

        tvTitle.setText("提现明细");

        //创建线性布局管理器   默认是RecyclerView.VERTICAL  列表化显示。
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        recyclerWithdraw.setLayoutManager(linearLayoutManager);
        // The adapter starts with no data, so the first successful reply takes the setNewData
        // branch.
        recyclerWithdraw.setAdapter(withdrawAdapter);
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
                withdrawHttpSubscriber.unSubscribe();
                currentPage = 1;
                // Emptying the list makes the next success take the setNewData branch, so page 1
                // replaces the old rows instead of being appended to them.
                withdrawAdapter.setNewData(null);
                getWithdrawList();
            }
        });

        if(withdrawAdapter != null){
            // Runs when the user reaches the end of the list while load-more is enabled, and
            // requests currentPage, which the last full reply has already advanced.
            withdrawAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    getWithdrawList();
                }
            },recyclerWithdraw);
        }

        withdrawAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch(view.getId()){
                    case R.id.relativeWithdraw://条目点击
                        Bundle bundle = new Bundle();
                        // position indexes the adapter's current data, and that record's wId is
                        // passed to the detail screen under the key "wId".
                        bundle.putString("wId",withdrawAdapter.getData().get(position).getwId());
                        IntentUtil.skipIntent(WithdrawListActivity.this,bundle,WithdrawDetailActivity.class,false);
                        break;
                }
            }
        });
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        withdrawHttpSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<WithdrawBean.WithdrawList>(this) {
            @Override
            public void onSuccess(WithdrawBean.WithdrawList withdrawList) {
                super.onSuccess(withdrawList);
                swipeRefresh.setRefreshing(false);
                withdrawAdapter.loadMoreComplete();

                // An empty list means a first load or a refresh, so the reply replaces the data;
                // otherwise it is a further page and is appended. For example, page 2's rows are
                // added below the rows of page 1.
                if(withdrawAdapter.getData().size() == 0){
                    withdrawAdapter.setNewData(withdrawList.getList());
                }else{
                    withdrawAdapter.addData(withdrawList.getList());
                }

                //条目 小于 设定条目，直接禁用 加载更多
                if(withdrawList.getList().size() < Constants.PAGESIZE){
                    // A short page, including an empty one, stops load-more. A full page moves
                    // currentPage on, for example from 1 to 2, so the next load-more request asks
                    // for page 2.
                    withdrawAdapter.setEnableLoadMore(false);
                }else{
                    currentPage++;
                    withdrawAdapter.setEnableLoadMore(true);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                super.onError(code, errorMsg);
                swipeRefresh.setRefreshing(false);
                withdrawAdapter.loadMoreComplete();
                // A failed request also turns load-more off, so paging stays stopped until a
                // pull-to-refresh succeeds.
                withdrawAdapter.setEnableLoadMore(false);
            }
        });
    }


    /**
     * 获取提现列表
     * */
    private void getWithdrawList() {
        // A new presenter is made for each call, and the page number and page size are sent as
        // strings.
        new WithdrawPresenter().getWithdrawList(utoken,String.valueOf(currentPage),String.valueOf(Constants.PAGESIZE),withdrawHttpSubscriber);
    }




    /**
     * eventbus接收事件
     * */
    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
    }

    /**
     * 点击事件
     * */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch(v.getId()){
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the shared subscriber when the screen is destroyed; the null check covers a
        // destroy that happens before setupSubscriber has run.
        if(withdrawHttpSubscriber != null){
            withdrawHttpSubscriber.unSubscribe();
        }
    }
}
