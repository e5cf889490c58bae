/*
 * Shows a paged, pull-to-refresh list of notices and opens a notice's detail screen when a row is
 * tapped. Each request goes through getNoticeList with the current page number, and its reply
 * reaches the single shared noticeSubscriber. That subscriber's success handler decides whether to
 * replace or append rows and whether another page exists. Pull-to-refresh resets the page and the
 * list before asking again. The load-more callback simply requests the next page. Both paths
 * depend on currentPage and the adapter's data staying in step.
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
import com.lornerix.app.adapter.NoticeAdapter;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.bean.NoticeBean;
import com.lornerix.app.bean.NoticeInfo;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.NoticePresenter;
import com.lornerix.app.utils.IntentUtil;

/**
 * 公告
 *
 */

public class NoticeActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recyclerNotice)
    RecyclerView recyclerNotice;

    /**
     * The token is read once, when the activity object is constructed, and every page request
     * reuses it.
     */
    private String utoken = App.getInstance().getUToken();
    /**
     * The adapter starts with no data, so the first successful reply takes the setNewData branch
     * in onSuccess.
     */
    private NoticeAdapter noticeAdapter = new NoticeAdapter(this, R.layout.adapter_notice, null);
    /**
     * The page number is 1-based and only advances after a full page arrives, so a short or failed
     * page is never skipped.
     */
    private int currentPage = 1;
    private HttpSubscriber<NoticeBean> noticeSubscriber;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // swipeRefresh must already be bound when the next line runs, so view binding has to have
        // happened inside super.onCreate.
        super.onCreate(savedInstanceState);
        swipeRefresh.setRefreshing(true);
        getNoticeList();
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
    }

    @Override
    public void setup() {
        super.setup();
        setContentView(R.layout.activity_notice);
        ButterKnife.bind(this);
        tvTitle.setText("公告");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerNotice.setLayoutManager(linearLayoutManager);
        recyclerNotice.setAdapter(noticeAdapter);
    }

    @Override
    public void setupListener() {
        super.setupListener();
        ivBack.setOnClickListener(this);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pending load-more reply would land in the cleared list, so it is dropped.
                noticeSubscriber.unSubscribe();
                currentPage = 1;
                // Emptying the adapter makes the next reply take the setNewData branch instead of
                // appending to stale rows.
                noticeAdapter.setNewData(null);
                getNoticeList();
            }
        });
        if (noticeAdapter != null) {
            noticeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // No page bump happens here, because currentPage was already advanced by the
                    // last full page in onSuccess.
                    getNoticeList();
                }
            }, recyclerNotice);
        }
        noticeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.linearNotice:
                        //公告详情
                        Bundle bundle = new Bundle();
                        // The notice id is passed under the key "nId", which NoticeDetailActivity
                        // reads back in its getIntentData.
                        bundle.putString("nId", ((NoticeInfo) adapter.getData().get(position)).getnId());
                        IntentUtil.skipIntent(NoticeActivity.this, bundle, NoticeDetailActivity.class, false);
                        break;
                }
            }
        });
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        // A single subscriber serves both refresh and load-more replies, so onSuccess cannot tell
        // which request produced the data and relies on the adapter's size instead.
        noticeSubscriber = new HttpSubscriber<NoticeBean>(new OnResultCallBackImpl<NoticeBean>(this) {
            @Override
            public void onSuccess(NoticeBean noticeBean) {
                super.onSuccess(noticeBean);
                swipeRefresh.setRefreshing(false);
                // Ends the load-more spinner on every reply, including the first page and
                // refreshes, where it has no effect.
                noticeAdapter.loadMoreComplete();
                if (noticeAdapter.getData().size() == 0) {
                    noticeAdapter.setNewData(noticeBean.getList());
                } else {
                    noticeAdapter.addData(noticeBean.getList());
                }
                // A page shorter than PAGESIZE is treated as the last one. For example, a full
                // first page raises currentPage to 2 and keeps load-more on, while a later page
                // with fewer rows turns load-more off. An empty list also counts as short.
                if (noticeBean.getList().size() < Constants.PAGESIZE) {
                    noticeAdapter.setEnableLoadMore(false);
                } else {
                    currentPage++;
                    noticeAdapter.setEnableLoadMore(true);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                swipeRefresh.setRefreshing(false);
                noticeAdapter.loadMoreComplete();
                // After an error, only a pull-to-refresh can fetch again, because load-more stays
                // disabled until a full page succeeds.
                noticeAdapter.setEnableLoadMore(false);
            }
        });
    }

    /**
     * setupSubscriber must have run before this call, or the reply has no subscriber. Both numbers
     * are sent as strings.
     */
    private void getNoticeList() {
        new NoticePresenter().getNotices(utoken,
                String.valueOf(currentPage),
                String.valueOf(Constants.PAGESIZE),
                noticeSubscriber);
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivBack:
                // The back arrow just finishes the activity, with no result set.
                finish();
                break;
        }
    }
}
