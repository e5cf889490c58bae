/*
 * Lists the user's favourites page by page with pull-to-refresh and load-more, and lets the user
 * tick rows and delete them one at a time or in bulk. setupSubscriber creates two response
 * handlers: collectSubscriber replaces or extends the adapter's rows and decides whether more
 * pages exist, and delSubscriber drops deleted rows from the list. delMap, keyed by cId, records
 * which rows a pending delete covers. The per-row delete button, the checkboxes or loopDel fill it
 * before the request, and the success handler removes each entry whose row it deletes.
 * mCollectList refers to the list returned by mCollectionAdapter.getData() once a page has
 * arrived.
 */
package com.lornerix.app.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornerix.app.App;
import com.lornerix.app.Constants;
import com.lornerix.app.R;
import com.lornerix.app.adapter.CollectionAdapter;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.bean.CollectBean;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.CollectPresenter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 我的 - 收藏
 */
public class CollectionActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.tvOption)
    AppCompatTextView tvOption;
    @BindView(R.id.relativeEdit)
    RelativeLayout relativeEdit;
    @BindView(R.id.checkSel)
    AppCompatCheckBox checkSel;
    @BindView(R.id.frameDelete)
    FrameLayout frameDelete;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recyclerCollection)
    RecyclerView recyclerCollection;

    private HttpSubscriber<CollectBean.CollectList> collectSubscriber;
    private HttpSubscriber<Object> delSubscriber;

    /**
     * True while edit mode is on; initEdit flips it to show or hide row checkboxes and the delete
     * bar.
     */
    private boolean isEdit = false;
    /**
     * Read once when the activity is constructed and sent with every list and delete request.
     */
    private String utoken = App.getInstance().getUToken();
    /**
     * Page for the next list request; starts at 1, advances only after a full page, and refresh
     * resets it.
     */
    private int currentPage = 1;
    /**
     * Keyed by cId, so ticking a row again keeps one entry; the delete request itself sends gId
     * values.
     */
    private Map<String, CollectBean.CollectInfo> delMap = new HashMap<>();
    /**
     * Starts with no rows, so getData().size() is 0 and the first reply goes through setNewData.
     */
    private CollectionAdapter mCollectionAdapter = new CollectionAdapter(this, R.layout.adapter_collection, null);
    private CollectBean.CollectInfo collectInfo;
    private List<CollectBean.CollectInfo> mCollectList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // swipeRefresh and collectSubscriber must already be bound and created by the setup steps
        // before this first request.
        swipeRefresh.setRefreshing(true);
        getCollectList();
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
    }

    @Override
    public void setup() {
        super.setup();
        setContentView(R.layout.activity_collection);
        ButterKnife.bind(this);
        tvTitle.setText("我的收藏");
        tvOption.setVisibility(View.VISIBLE);
        tvOption.setText("管理");

        LinearLayoutManager layoutMgr = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerCollection.setLayoutManager(layoutMgr);
        recyclerCollection.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerCollection.setAdapter(mCollectionAdapter);
    }

    @Override
    public void setupListener() {
        super.setupListener();
        ivBack.setOnClickListener(this);
        tvOption.setOnClickListener(this);
        frameDelete.setOnClickListener(this);
        checkSel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies the select-all box's new state to every row and mirrors it in delMap:
                // ticking adds each row by cId, unticking removes those present. Each row is
                // refreshed through a payload update.
                boolean isChecked = checkSel.isChecked();
                checkSel.setChecked(isChecked);
                for (int i = 0; mCollectionAdapter.getData().size() > i; i++) {
                    mCollectList.get(i).setChecked(isChecked);
                    mCollectionAdapter.notifyItemChanged(i, mCollectList.get(i));
                    if (isChecked) {
                        delMap.put(mCollectList.get(i).getcId(), mCollectList.get(i));
                    } else {
                        if (delMap.containsKey(mCollectList.get(i).getcId())) {
                            delMap.remove(mCollectList.get(i).getcId());
                        }
                    }
                }
            }
        });
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pending load-more reply would land in the cleared list, so it is dropped.
                collectSubscriber.unSubscribe();
                // Page 1 plus an empty adapter makes the next reply replace the list instead of
                // appending to it.
                currentPage = 1;
                mCollectionAdapter.setNewData(null);
                getCollectList();
            }
        });

        if (mCollectionAdapter != null) {
            mCollectionAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Runs when the list scrolls to its end while load-more is enabled, asking for
                    // currentPage, which the last full page advanced.
                    getCollectList();
                }
            }, recyclerCollection);
        }
        mCollectionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                collectInfo = mCollectionAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.checkProduct:
                        // Toggles this row, records or drops it in delMap, then syncs the header
                        // box; ticking the last unticked row of 3 makes checkSelectedAll tick
                        // select-all.
                        boolean isChecked = !collectInfo.isChecked();
                        collectInfo.setChecked(isChecked);
                        mCollectList = mCollectionAdapter.getData();
                        mCollectionAdapter.notifyItemChanged(position, collectInfo);
                        if (isChecked) {
                            delMap.put(collectInfo.getcId(), collectInfo);
                        } else {
                            if (delMap.containsKey(collectInfo.getcId())) {
                                delMap.remove(collectInfo.getcId());
                            }
                        }
                        checkSelectedAll();
                        break;
                    case R.id.frameDel:
                        // A single-row delete replaces any selection with just this row, so the
                        // success handler removes only it.
                        delMap.clear();
                        delMap.put(collectInfo.getcId(), collectInfo);
                        delCollect(collectInfo.getgId());
                        break;
                }
            }
        });
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        collectSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<CollectBean.CollectList>(this) {
            @Override
            public void onSuccess(CollectBean.CollectList refundDetail) {
                super.onSuccess(refundDetail);
                swipeRefresh.setRefreshing(false);
                mCollectionAdapter.loadMoreComplete();
                // Empty data means the first page or a refresh, so the reply replaces the list;
                // otherwise it is appended below the rows already shown.
                if (mCollectionAdapter.getData().size() == 0) {
                    mCollectionAdapter.setNewData(refundDetail.getList());
                } else {
                    mCollectionAdapter.addData(refundDetail.getList());
                }
                //判断是否有下一页数据
                if (refundDetail.getList().size() < Constants.PAGESIZE) {
                    // A page shorter than Constants.PAGESIZE, including an empty one, ends paging;
                    // a full page advances currentPage, so after a full page 1 the next scroll
                    // asks for page 2.
                    mCollectionAdapter.setEnableLoadMore(false);
                } else {
                    currentPage++;
                    mCollectionAdapter.setEnableLoadMore(true);
                }
                // Reassigned after each page so the selection and delete code index the rows the
                // adapter shows.
                mCollectList = mCollectionAdapter.getData();
            }

            @Override
            public void onError(int errorType, String message) {
                super.onError(errorType, message);
                swipeRefresh.setRefreshing(false);
                mCollectionAdapter.loadMoreComplete();
                // A failed page turns load-more off, so scrolling does not retry it;
                // pull-to-refresh starts again from page 1.
                mCollectionAdapter.setEnableLoadMore(false);
            }
        });
        delSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<Object>(this) {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                hideLoadingDialog();
                // For each pending entry, scans the list for a row with the same cId, removes it
                // with an item-removed animation and drops the entry from delMap.
                if (delMap != null && delMap.size() > 0) {
                    Iterator iters = delMap.values().iterator();
                    while (iters.hasNext()) {
                        CollectBean.CollectInfo o1 = (CollectBean.CollectInfo) iters.next();
                        int i = 0;
                        while (mCollectList.size() > i) {
                            if (mCollectList.get(i).getcId().equals(o1.getcId())) {
                                mCollectList.remove(i);
                                iters.remove();
                                mCollectionAdapter.notifyItemRemoved(i);
                            }
                            i++;
                        }
                    }
                    for (Map.Entry<String, CollectBean.CollectInfo> item : delMap.entrySet()) {
                    }
                }
                // An emptied list hides the manage button and the edit bar; otherwise both are
                // shown.
                if (mCollectionAdapter.getData() == null || mCollectionAdapter.getData().isEmpty()) {
                    tvOption.setVisibility(View.GONE);
                    relativeEdit.setVisibility(View.GONE);
                } else {
                    tvOption.setVisibility(View.VISIBLE);
                    relativeEdit.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int errorType, String message) {
                super.onError(errorType, message);
                hideLoadingDialog();
            }
        });
    }

    /**
     * 收藏列表
     */
    private void getCollectList() {
        CollectPresenter presenter = new CollectPresenter();
        // Sends the page number and page size as strings; the reply goes to collectSubscriber.
        presenter.getCollectList(utoken, String.valueOf(currentPage), String.valueOf(Constants.PAGESIZE), collectSubscriber);
    }

    /**
     * 删除收藏
     */
    private void delCollect(String goodId) {
        // delSubscriber closes this dialog on both success and error.
        showLoadingDialog();
        CollectPresenter presenter = new CollectPresenter();
        presenter.delCollect(utoken, goodId, delSubscriber);
    }

    /**
     * 批量删除选中的收藏
     */
    private void loopDel() {
        showLoadingDialog();
        // delMap is rebuilt from the rows' checked flags, so it matches what is ticked at the
        // moment of the tap.
        delMap.clear();
        for (CollectBean.CollectInfo info : mCollectionAdapter.getData()) {
            if (info.isChecked()) delMap.put(info.getcId(), info);
        }
        delCollect(buildCollectIDs());
    }

    /**
     * 拼接需要删除收藏的ID
     *
     * @return goodIds
     */
    private String buildCollectIDs() {
        // Joins the gId of each checked row with commas in list order; checked rows with gId 12
        // and 40 give "12,40", and with nothing checked the result is empty.
        StringBuffer buffer = new StringBuffer();
        for (CollectBean.CollectInfo list : mCollectionAdapter.getData()) {
            if (!list.isChecked()) continue;
            if (buffer.toString().isEmpty()) {
                buffer.append(list.getgId());
            } else {
                buffer.append("," + list.getgId());
            }
        }
        return buffer.toString();
    }

    private void checkSelectedAll() {
        // Starts true and stops at the first unchecked row, so an empty list leaves the box
        // ticked.
        boolean isAll = true;
        for (CollectBean.CollectInfo list : mCollectionAdapter.getData()) {
            if (list.isChecked()) {
                continue;
            } else {
                isAll = false;
                break;
            }
        }
        checkSel.setChecked(isAll);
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
                finish();
                break;
            case R.id.tvOption:
                initEdit();
                break;
            case R.id.frameDelete:
                loopDel();
                break;
        }
    }

    /**
     * 初始化编辑列表
     */
    private void initEdit() {
        // Each tap switches between manage and done; leaving edit mode also unticks select-all.
        isEdit = !isEdit;
        if (isEdit) {
            tvOption.setText("完成");
            relativeEdit.setVisibility(View.VISIBLE);
        } else {
            tvOption.setText("管理");
            relativeEdit.setVisibility(View.GONE);
            checkSel.setChecked(false);
        }
        int i = 0;
        // Every row has its checkbox enabled or disabled to match the mode and is unticked; i
        // tracks the row's position for the payload update.
        for (CollectBean.CollectInfo list : mCollectionAdapter.getData()) {
            list.setCheckEnable(isEdit);
            list.setChecked(false);
            mCollectionAdapter.notifyItemChanged(i, list);
            i++;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each subscriber is released only if setupSubscriber created it.
        if (collectSubscriber != null) collectSubscriber.unSubscribe();
        if (delSubscriber != null) delSubscriber.unSubscribe();
    }
}
