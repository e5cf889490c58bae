/*
 * One RecyclerView is shared by three adapters. selectType swaps mAdapter, resets paging and
 * requests page one, and listSubscriber's callback then fills whichever adapter is current. Paging
 * state is currentType, currentPage and the adapter's data size: a refresh or a type change clears
 * them, and a full page advances currentPage. Unread counts come from numSubscriber on each resume
 * and after each successful read. All three subscribers are created in setupSubscriber and
 * cancelled in onDestroy.
 */
package com.lornerix.app.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornerix.app.App;
import com.lornerix.app.Constants;
import com.lornerix.app.R;
import com.lornerix.app.adapter.ActivityMessageAdapter;
import com.lornerix.app.adapter.AgentMessageAdapter;
import com.lornerix.app.adapter.SystemMessageAdapter;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.bean.MessageBean;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.MessagePresenter;
import com.lornerix.app.utils.IntentUtil;
import com.lornerix.app.utils.OtherUtils;
import com.lornerix.app.widget.SpacesItemDecoration;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息中心: the unread count of each message kind (user/messageNum), the entry to the logistics
 * messages (type "1", LogisticsMessageActivity) and a paged list of the selected kind below:
 * system "2", activity "3", agent replies "4" (user/messageList). Opening a message marks it read
 * (message/read), then follows its redirect like the logistics list (product, order) or shows it
 * in MessageDetailActivity with "mId" and "type".
 */
public class MessageCenterActivity extends BaseActivity {

    /**
     * String codes for the message kinds; the current one is sent as the list request's type and
     * passed on to MessageDetailActivity.
     */
    private static final String TYPE_LOGISTICS = "1";
    private static final String TYPE_SYSTEM = "2";
    private static final String TYPE_ACTIVITY = "3";
    private static final String TYPE_AGENT = "4";

    /*中间变量*/
    private String currentType = TYPE_SYSTEM;
    /**
     * Next page to request, counted from 1; it is raised only after a full page arrives.
     */
    private int currentPage = 1;

    /*数据/变量*/
    private SystemMessageAdapter mSystemAdapter = new SystemMessageAdapter(this, R.layout.adapter_system_message, null);
    private ActivityMessageAdapter mActivityAdapter = new ActivityMessageAdapter(this, R.layout.adapter_activity_message, null);
    private AgentMessageAdapter mAgentAdapter = new AgentMessageAdapter(this, R.layout.adapter_system_message, null);
    /**
     * The adapter attached to recyclerMessage. It starts as the system adapter and selectType
     * replaces it, and the list callbacks act on whichever adapter this holds when a reply
     * arrives.
     */
    private BaseQuickAdapter<MessageBean.MessageInfo, BaseViewHolder> mAdapter = mSystemAdapter;
    /**
     * Each subscriber is created once in setupSubscriber and reused for every request of its kind.
     */
    private HttpSubscriber<MessageBean.MessageNum> numSubscriber;
    private HttpSubscriber<MessageBean.MessageList> listSubscriber;
    private HttpSubscriber<Object> readSubscriber;

    /*控件*/
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.linearLogistics)
    LinearLayout linearLogistics;
    @BindView(R.id.linearSystem)
    LinearLayout linearSystem;
    @BindView(R.id.linearActivity)
    LinearLayout linearActivity;
    @BindView(R.id.linearAgent)
    LinearLayout linearAgent;
    @BindView(R.id.tvSystem)
    AppCompatTextView tvSystem;
    @BindView(R.id.tvActivity)
    AppCompatTextView tvActivity;
    @BindView(R.id.tvAgent)
    AppCompatTextView tvAgent;
    @BindView(R.id.tvLogisticsNum)
    AppCompatTextView tvLogisticsNum;
    @BindView(R.id.tvSystemNum)
    AppCompatTextView tvSystemNum;
    @BindView(R.id.tvActivityNum)
    AppCompatTextView tvActivityNum;
    @BindView(R.id.tvAgentNum)
    AppCompatTextView tvAgentNum;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recyclerMessage)
    RecyclerView recyclerMessage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // selectType touches the bound views and listSubscriber, so it runs only after they exist.
        selectType(TYPE_SYSTEM);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts are read again whenever the screen comes back, e.g. from a message or the
        // logistics list.
        getMessageNum();
    }

    @Override
    public void setup() {
        super.setup();
        setContentView(R.layout.activity_message_center);
        ButterKnife.bind(this);

        tvTitle.setText("消息中心");
        // Three of the four spacing arguments are the margin dimension and the third is 0; the int
        // cast drops any fraction of a pixel.
        recyclerMessage.addItemDecoration(new SpacesItemDecoration((int) getResources().getDimension(R.dimen.margin), (int) getResources().getDimension(R.dimen.margin), 0, (int) getResources().getDimension(R.dimen.margin)));
        recyclerMessage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void setupListener() {
        super.setupListener();
        ivBack.setOnClickListener(this);
        linearLogistics.setOnClickListener(this);
        linearSystem.setOnClickListener(this);
        linearActivity.setOnClickListener(this);
        linearAgent.setOnClickListener(this);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pending load-more reply would land in the cleared list, so it is dropped.
                listSubscriber.unSubscribe();
                currentPage = 1;
                // Emptying the adapter makes the reply take the setNewData branch as page one.
                mAdapter.setNewData(null);
                getMessageList();
            }
        });

        // One load-more listener and one click listener are shared by all three adapters.
        // Load-more reads currentType and currentPage when it fires, and the click listener takes
        // the adapter from its argument.
        BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getMessageList();
            }
        };
        BaseQuickAdapter.OnItemChildClickListener childClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.linearItem:
                    case R.id.tvSystemContent:
                        // Both the row and its content text open the message, and the item comes
                        // from the adapter that reported the click.
                        openMessage((MessageBean.MessageInfo) adapter.getData().get(position));
                        break;
                }
            }
        };
        // All three adapters get the same listener and RecyclerView, so load-more works for
        // whichever adapter selectType attaches.
        mSystemAdapter.setOnLoadMoreListener(loadMoreListener, recyclerMessage);
        mActivityAdapter.setOnLoadMoreListener(loadMoreListener, recyclerMessage);
        mAgentAdapter.setOnLoadMoreListener(loadMoreListener, recyclerMessage);
        mSystemAdapter.setOnItemChildClickListener(childClickListener);
        mActivityAdapter.setOnItemChildClickListener(childClickListener);
        mAgentAdapter.setOnItemChildClickListener(childClickListener);
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        numSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<MessageBean.MessageNum>(this) {
            @Override
            public void onSuccess(MessageBean.MessageNum messageNum) {
                super.onSuccess(messageNum);
                // The four counts come from getList(); showNum shows or hides each badge on its
                // own.
                showNum(tvLogisticsNum, messageNum.getList().getDeliveryNum());
                showNum(tvSystemNum, messageNum.getList().getSystemNum());
                showNum(tvActivityNum, messageNum.getList().getActivityNum());
                showNum(tvAgentNum, messageNum.getList().getReplyNum());
            }

            // A failed count request leaves every badge as it was.
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }
        });

        listSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<MessageBean.MessageList>(this) {
            @Override
            public void onSuccess(MessageBean.MessageList messageList) {
                super.onSuccess(messageList);
                swipeRefresh.setRefreshing(false);
                // The loading footer is closed before the data changes, for a load-more reply and
                // for page one alike.
                mAdapter.loadMoreComplete();
                // An empty adapter means page one or a refresh, so the page replaces the data.
                if (mAdapter.getData().size() == 0)
                    mAdapter.setNewData(messageList.getList());
                else mAdapter.addData(messageList.getList());
                // A page shorter than the page size is the last one.
                if (messageList.getList().size() < Constants.PAGESIZE) {
                    mAdapter.setEnableLoadMore(false);
                } else {
                    // Example with PAGESIZE 10: a reply of 10 items on page 1 moves currentPage to
                    // 2 for the next load-more, and a reply of 7 takes the branch above and stops.
                    // If the total is an exact multiple, one more request returns an empty page,
                    // which then ends loading.
                    ++currentPage;
                    mAdapter.setEnableLoadMore(true);
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                swipeRefresh.setRefreshing(false);
                mAdapter.loadMoreComplete();
                // Load-more stays off after an error until a later successful full page turns it
                // back on, for example after a refresh or a type change.
                mAdapter.setEnableLoadMore(false);
            }
        });

        readSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<Object>(this) {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                // The main screen's red dot and this screen's counts follow the read message.
                EventBus.getDefault().post(new MessageEvent(Constants.EVENT_REFRESH_MESSAGE_NUMBER, "", "", null));
                getMessageNum();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }
        });
    }

    /**
     * Shows the list of one kind from its first page. A request still running for the kind shown
     * before is cancelled, so its page cannot land in this list.
     */
    private void selectType(String type) {
        currentType = type;
        // The label matching type gets colorPrimary and the other two get colorFontPrimary.
        tvSystem.setTextColor(ContextCompat.getColor(this, TYPE_SYSTEM.equals(type) ? R.color.colorPrimary : R.color.colorFontPrimary));
        tvActivity.setTextColor(ContextCompat.getColor(this, TYPE_ACTIVITY.equals(type) ? R.color.colorPrimary : R.color.colorFontPrimary));
        tvAgent.setTextColor(ContextCompat.getColor(this, TYPE_AGENT.equals(type) ? R.color.colorPrimary : R.color.colorFontPrimary));
        switch (type) {
            case TYPE_ACTIVITY:
                mAdapter = mActivityAdapter;
                break;
            case TYPE_AGENT:
                mAdapter = mAgentAdapter;
                break;
            // Any other type falls back to the system adapter, while currentType keeps the value
            // given.
            default:
                mAdapter = mSystemAdapter;
                break;
        }
        if (listSubscriber != null) listSubscriber.unSubscribe();
        currentPage = 1;
        // setNewData(null) empties the adapter, so the first reply is placed as page one.
        mAdapter.setNewData(null);
        recyclerMessage.setAdapter(mAdapter);
        // The spinner stays on until the list callback turns it off, on success or on error.
        swipeRefresh.setRefreshing(true);
        getMessageList();
    }

    private void showNum(AppCompatTextView tvNum, String num) {
        // Example: null, "" and "0" hide the badge; "5" shows 5.
        if (TextUtils.isEmpty(num) || "0".equals(num)) {
            tvNum.setVisibility(View.GONE);
        } else {
            tvNum.setText(num);
            tvNum.setVisibility(View.VISIBLE);
        }
    }

    private void openMessage(MessageBean.MessageInfo info) {
        // The read request is sent without waiting, and the target screen opens at once;
        // readSubscriber's reply then updates the counts on its own.
        new MessagePresenter().readMessage(App.getInstance().getUToken(), info.getmId(), readSubscriber);
        Bundle bundle = new Bundle();
        // Redirecting messages open their target as in the logistics list; the rest are read in
        // the detail screen.
        if ("1".equals(info.getIsRedirect()) && "1".equals(info.getRedirectType())) {
            // redirectType "1" opens a product with gsId, and "2" an order with oId, both taken
            // from dataId. Any other case goes to the detail screen, for example isRedirect "1"
            // with redirectType "3".
            bundle.putString("gsId", info.getDataId());
            IntentUtil.skipIntent(this, bundle, ProductDetailActivity.class, false);
        } else if ("1".equals(info.getIsRedirect()) && "2".equals(info.getRedirectType())) {
            bundle.putString("oId", info.getDataId());
            IntentUtil.skipIntent(this, bundle, OrderDetailActivity.class, false);
        } else {
            bundle.putString("mId", info.getmId());
            // currentType tells the detail screen which kind of message mId belongs to.
            bundle.putString("type", currentType);
            IntentUtil.skipIntent(this, bundle, MessageDetailActivity.class, false);
        }
    }

    private void getMessageNum() {
        // The counts are asked for with the stored login token, which is empty text when logged
        // out.
        new MessagePresenter().getMessageNum(App.getInstance().getUToken(), numSubscriber);
    }

    private void getMessageList() {
        // Page and size are sent as strings. Example: the second load of system messages asks for
        // type "2", page "2", size "10".
        new MessagePresenter().getMessageList(App.getInstance().getUToken(), currentType, String.valueOf(currentPage), String.valueOf(Constants.PAGESIZE), listSubscriber);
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
                // Opened from a push notification the main screen may not run; back then lands on
                // it, as in MessageDetailActivity.
                if (!OtherUtils.isMainRun(this)) {
                    Intent intent = new Intent(this, MainActivity.class);
                    // SINGLE_TOP reuses MainActivity if it is already on top of the task instead
                    // of stacking another copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
                finish();
                break;
            case R.id.linearLogistics:
                IntentUtil.skipIntent(this, null, LogisticsMessageActivity.class, false);
                break;
            case R.id.linearSystem:
                selectType(TYPE_SYSTEM);
                break;
            case R.id.linearActivity:
                selectType(TYPE_ACTIVITY);
                break;
            case R.id.linearAgent:
                selectType(TYPE_AGENT);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each subscriber is cancelled, with a null check for any not yet created, so no reply
        // arrives after the screen is gone.
        if (numSubscriber != null) numSubscriber.unSubscribe();
        if (listSubscriber != null) listSubscriber.unSubscribe();
        if (readSubscriber != null) readSubscriber.unSubscribe();
    }
}
