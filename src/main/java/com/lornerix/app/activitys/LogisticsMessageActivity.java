/*
 * Lists logistics messages in pages, with pull-to-refresh and load-more on scroll, and opens a
 * detail screen when one is tapped. getMessageList asks MessagePresenter for page currentPage;
 * messageSubscriber's success handler replaces or appends the adapter's data, advances currentPage
 * only after a full page and decides whether load-more stays on. A refresh drops the pending
 * reply, resets to page 1 and empties the list so the next reply replaces rather than appends.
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
import com.lornerix.app.adapter.LogisticsAdapter;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.bean.MessageBean;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.MessagePresenter;
import com.lornerix.app.utils.IntentUtil;
import com.lornerix.app.widget.SpacesItemDecoration;

import org.greenrobot.eventbus.EventBus;

public class LogisticsMessageActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recyclerLogistics)
    RecyclerView recyclerLogistics;

    /**
     * Read once when the activity object is constructed, so a later token change is not seen by
     * this instance.
     */
    private String utoken = App.getInstance().getUToken();
    /**
     * Next page to request; starts at 1 and a refresh sets it back to 1.
     */
    private int currentPage = 1;
    /**
     * Created with no data at construction, before any view exists; setup attaches it to the list.
     */
    private LogisticsAdapter mLogisticsAdapter = new LogisticsAdapter(this, R.layout.adapter_logistics, null);
    private HttpSubscriber<MessageBean.MessageList> messageSubscriber;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting refreshing from code does not fire onRefresh, so the first page is requested
        // here directly.
        swipeRefresh.setRefreshing(true);
        getMessageList();
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
    }

    @Override
    public void setup() {
        super.setup();
        setContentView(R.layout.activity_logistics);
        ButterKnife.bind(this);
        tvTitle.setText("物流消息");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerLogistics.addItemDecoration(new SpacesItemDecoration((int) getResources().getDimension(R.dimen.margin), (int) getResources().getDimension(R.dimen.margin), 0, (int) getResources().getDimension(R.dimen.margin)));
        recyclerLogistics.setLayoutManager(layoutManager);
        recyclerLogistics.setAdapter(mLogisticsAdapter);
        // A tap on a row always opens LogisticDetailActivity with that message's mId, whatever its
        // redirect fields say.
        mLogisticsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("mId", mLogisticsAdapter.getData().get(position).getmId());
                IntentUtil.skipIntent(LogisticsMessageActivity.this, bundle, LogisticDetailActivity.class, false);
            }
        });
    }


    @Override
    public void setupListener() {
        super.setupListener();
        ivBack.setOnClickListener(this);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pending load-more reply would land in the cleared list, so it is dropped.
                messageSubscriber.unSubscribe();
                currentPage = 1;
                // An empty adapter makes onSuccess take the setNewData path, so page 1 replaces
                // the old rows.
                mLogisticsAdapter.setNewData(null);
                getMessageList();
            }
        });

        if (mLogisticsAdapter != null) {
            // Load-more fires as the list scrolls toward its end and fetches currentPage, which
            // onSuccess already advanced after the last full page.
            mLogisticsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    getMessageList();
                }
            }, recyclerLogistics);
        }
        mLogisticsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MessageBean.MessageInfo info = mLogisticsAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.linearItem:
                        Bundle bundle = new Bundle();
                        // Only isRedirect "1" navigates, and then redirectType picks the screen:
                        // "1" a product by gsId, "2" an order by oId, "3" this message's logistics
                        // detail by mId; any other value does nothing. Both values must be
                        // non-null, since switching on a null String throws NullPointerException.
                        switch (info.getIsRedirect()) {
                            case "1":
                                switch (info.getRedirectType()) {
                                    case "1":
                                        bundle.putString("gsId", info.getDataId());
                                        IntentUtil.skipIntent(LogisticsMessageActivity.this, bundle, ProductDetailActivity.class, false);
                                        break;
                                    case "2":
                                        bundle.putString("oId", info.getDataId());
                                        IntentUtil.skipIntent(LogisticsMessageActivity.this, bundle, OrderDetailActivity.class, false);
                                        break;
                                    case "3":
                                        bundle.putString("mId", ((MessageBean.MessageInfo) adapter.getData().get(position)).getmId());
                                        IntentUtil.skipIntent(LogisticsMessageActivity.this, bundle, LogisticDetailActivity.class, false);
                                        break;
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        messageSubscriber = new HttpSubscriber<MessageBean.MessageList>(new OnResultCallBackImpl<MessageBean.MessageList>(this) {
            @Override
            public void onSuccess(MessageBean.MessageList messageList) {
                super.onSuccess(messageList);
                // Both spinners are stopped first, whichever of refresh or load-more sent this
                // request.
                swipeRefresh.setRefreshing(false);
                mLogisticsAdapter.loadMoreComplete();
                // An empty list means the first load or a just-cleared refresh, so the data is
                // replaced; otherwise the page is appended.
                if (mLogisticsAdapter.getData().size() == 0)
                    mLogisticsAdapter.setNewData(messageList.getList());
                else mLogisticsAdapter.addData(messageList.getList());
                // A page shorter than the page size is the last one
                if (messageList.getList().size() < Constants.PAGESIZE) {
                    mLogisticsAdapter.setEnableLoadMore(false);
                } else {
                    // Only a full page advances the counter: page 1 returning PAGESIZE items sets
                    // currentPage to 2 for the next load-more, while a shorter page leaves it at
                    // 1.
                    ++currentPage;
                    mLogisticsAdapter.setEnableLoadMore(true);
                }
                // Every successful page, from refresh or load-more, posts
                // EVENT_REFRESH_MESSAGE_NUMBER on the default EventBus.
                EventBus.getDefault().post(new MessageEvent(Constants.EVENT_REFRESH_MESSAGE_NUMBER, "", "", null));
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                swipeRefresh.setRefreshing(false);
                mLogisticsAdapter.loadMoreComplete();
                // After an error load-more stays off until a later success turns it back on;
                // pull-to-refresh is then the way to retry.
                mLogisticsAdapter.setEnableLoadMore(false);
            }
        });
    }

    private void getMessageList() {
        MessagePresenter messagePresenter = new MessagePresenter();
        // The second argument is fixed at "1"; the page number and Constants.PAGESIZE are sent as
        // strings.
        messagePresenter.getMessageList(utoken, String.valueOf(1), String.valueOf(currentPage), String.valueOf(Constants.PAGESIZE), messageSubscriber);
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the subscription on close; the null check covers a destroy before
        // setupSubscriber ran.
        if (messageSubscriber != null) messageSubscriber.unSubscribe();
    }
}
