/*
 * Lists repurchase records page by page in a RecyclerView. Pull-to-refresh restarts at page 1, and
 * the adapter's load-more hook fetches the next page. Every request goes through
 * getRepurchaseList, which sends utoken, currentPage and Constants.PAGESIZE with the one shared
 * repurchaseSubscriber. That subscriber's callbacks stop the spinner, replace or append the
 * adapter data, and use the page length to decide whether currentPage advances and load-more stays
 * on. onDestroy unsubscribes it.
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
import com.lornerix.app.adapter.RepurchaseAdapter;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.bean.RepurchaseBean;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.RepurchasePresenter;

public class RepurchaseActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recyclerRepurchase)
    RecyclerView recyclerRepurchase;

    /**
     * Next page to request, starting at 1. It advances only after a full page arrives, so a short
     * or failed page leaves it pointing at the same page.
     */
    private int currentPage = 1;
    /**
     * Read once when the activity object is built, so a token changed later is not seen by this
     * screen's requests.
     */
    private String utoken = App.getInstance().getUToken();

    /**
     * Starts with null data, so getData().size() is 0 until the first page lands; onSuccess uses
     * that emptiness to choose between replacing and appending.
     */
    private RepurchaseAdapter mRepurchaseAdapter = new RepurchaseAdapter(this, R.layout.adapter_repurchase, null);

    private HttpSubscriber<RepurchaseBean.RepurchaseList> repurchaseSubscriber;

    /**
     * The spinner and the first request run right after the base onCreate, so swipeRefresh and
     * repurchaseSubscriber must already be set by then through setup and setupSubscriber.
     */
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeRefresh.setRefreshing(true);
        getRepurchaseList();
    }

    @Override public void getIntentData() {
        super.getIntentData();
    }

    @Override public void setup() {
        super.setup();

        setContentView(R.layout.activity_repurchase);
        ButterKnife.bind(this);

        tvTitle.setText("回购记录");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerRepurchase.setLayoutManager(layoutManager);
        recyclerRepurchase.setAdapter(mRepurchaseAdapter);
    }

    @Override public void setupListener() {
        super.setupListener();

        ivBack.setOnClickListener(this);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                // A pending load-more reply would land in the cleared list, so it is dropped.
                repurchaseSubscriber.unSubscribe();
                // Resetting the page and clearing the data makes the next reply take the
                // setNewData branch in onSuccess, which replaces the list instead of appending to
                // it.
                currentPage = 1;
                mRepurchaseAdapter.setNewData(null);
                getRepurchaseList();
            }
        });
        if (mRepurchaseAdapter != null) mRepurchaseAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override public void onLoadMoreRequested() {
                // Requests currentPage, which the previous onSuccess has already moved past the
                // last loaded page.
                getRepurchaseList();
            }
        }, recyclerRepurchase);

        mRepurchaseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.linearItem) {
                    Bundle mBundle = new Bundle();
                }
            }
        });
    }

    @Override public void setupSubscriber() {
        super.setupSubscriber();

        repurchaseSubscriber = new HttpSubscriber<RepurchaseBean.RepurchaseList>(new OnResultCallBackImpl<RepurchaseBean.RepurchaseList>(this) {
            @Override public void onSuccess(RepurchaseBean.RepurchaseList repurchaseList) {
                super.onSuccess(repurchaseList);
                swipeRefresh.setRefreshing(false);
                mRepurchaseAdapter.loadMoreComplete();
                // An empty adapter means this reply is page 1, from the first load or after a
                // refresh, so it replaces the list. Any other reply is appended.
                if (mRepurchaseAdapter.getData().size() == 0) {
                    mRepurchaseAdapter.setNewData(repurchaseList.getList());
                } else {
                    mRepurchaseAdapter.addData(repurchaseList.getList());
                }
                // A page shorter than the page size is the last one
                if (repurchaseList.getList().size() < Constants.PAGESIZE) {
                    mRepurchaseAdapter.setEnableLoadMore(false);
                } else {
                    // With a page size of 10, a reply of 10 items moves currentPage from 1 to 2
                    // and keeps load-more on. A reply of 4 items leaves currentPage at 1 and turns
                    // load-more off.
                    currentPage++;
                    mRepurchaseAdapter.setEnableLoadMore(true);
                }
            }

            @Override public void onError(int code, String msg) {
                super.onError(code, msg);
                swipeRefresh.setRefreshing(false);
                mRepurchaseAdapter.loadMoreComplete();
                // After a failure, load-more stays off until a pull-to-refresh gets a full page
                // back.
                mRepurchaseAdapter.setEnableLoadMore(false);
            }
        });
    }

    /**
     * Builds a new presenter for each call and sends page and page size as strings. currentPage
     * must be set first: onRefresh resets it and onSuccess advances it.
     */
    private void getRepurchaseList() {
        RepurchasePresenter mRepurchasePresenter = new RepurchasePresenter();
        mRepurchasePresenter.getRepurchaseList(utoken, String.valueOf(currentPage), String.valueOf(Constants.PAGESIZE), repurchaseSubscriber);
    }

    @Override public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
    }

    @Override public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before setupSubscriber ran. Unsubscribing drops a
        // reply that would otherwise reach views that are gone.
        if (repurchaseSubscriber != null) repurchaseSubscriber.unSubscribe();
    }
}
