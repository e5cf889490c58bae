/*
 * Search entry screen that shows hot keywords fetched from the server in a four-column grid and
 * past searches from stored preferences in a vertical list. A search starts when Enter is pressed
 * in the edit box or a keyword is tapped in either list. Every path fills editSearch and goes
 * through search(), which stores the keyword and opens SearchResultActivity with a GoodsParams
 * holding it. History is reloaded in onResume, so a keyword saved by a search shows up when the
 * user comes back. The hot-keyword request uses searchSubscriber, which setupSubscriber creates
 * and onDestroy unsubscribes.
 */
package com.lornerix.app.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lornerix.app.R;
import com.lornerix.app.adapter.HistorySearchAdapter;
import com.lornerix.app.adapter.HotSearchAdapter;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.bean.GoodBean;
import com.lornerix.app.bean.GoodsParams;
import com.lornerix.app.bean.HistoryInfo;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.GoodsPresenter;
import com.lornerix.app.utils.FileUtils;
import com.lornerix.app.utils.IntentUtil;
import com.lornerix.app.utils.KeyboardUtil;
import com.lornerix.app.widget.CustomGridLayoutManager;
import com.lornerix.app.widget.CustomLinearLayoutManager;
import com.lornerix.app.widget.SpacesItemDecoration;

import java.util.List;

import me.grantland.widget.AutofitTextView;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.editSearch)
    AppCompatEditText editSearch;
    @BindView(R.id.tvCancel)
    AppCompatTextView tvCancel;
    @BindView(R.id.recyclerHotSearch)
    RecyclerView recyclerHotSearch;
    @BindView(R.id.recyclerHistory)
    RecyclerView recyclerHistory;

    private HttpSubscriber<GoodBean.KeySearchList> searchSubscriber;
    /**
     * Both adapters start with no data; hot keywords arrive through searchSubscriber and history
     * through fillHistory.
     */
    private HistorySearchAdapter mHistorySearchAdapter = new HistorySearchAdapter(this, R.layout.adapter_history_search, null);
    private HotSearchAdapter mHotSearchAdapter = new HotSearchAdapter(this, R.layout.adapter_hot_search, null);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request passes searchSubscriber, so setupSubscriber must already have run by the
        // time super.onCreate returns.
        getKeySearchList();
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
    }

    @Override
    public void setup() {
        super.setup();
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        recyclerHotSearch.setNestedScrollingEnabled(false);
        recyclerHistory.setNestedScrollingEnabled(false);
        CustomGridLayoutManager manager = new CustomGridLayoutManager(this, 4);
        recyclerHotSearch.setLayoutManager(manager);
        // The margin10 dimension is cut to whole pixels and used as the last two spacing arguments
        // between hot-keyword cells.
        int space = (int) getResources().getDimension(R.dimen.margin10);
        recyclerHotSearch.addItemDecoration(new SpacesItemDecoration(0, 0, space, space));
        recyclerHotSearch.setAdapter(mHotSearchAdapter);

        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerHistory.setLayoutManager(linearLayoutManager);
        recyclerHistory.setAdapter(mHistorySearchAdapter);

    }

    private void fillHistory() {
        // The footer is removed first so repeated calls from onResume never stack a second
        // clear-history footer. With no stored history the method returns here, adding no footer
        // and leaving the adapter's current data as it is.
        mHistorySearchAdapter.removeAllFooterView();
        String data = FileUtils.getInstance(this).getPropertyValue("history");
        if (data == null || data.isEmpty()) {
            return;
        }
        // History is kept as a JSON array of HistoryInfo under the "history" property; the
        // TypeToken gives Gson the generic list type it needs.
        List<HistoryInfo> list = new Gson().fromJson(data, new TypeToken<List<HistoryInfo>>() {
        }.getType());
        mHistorySearchAdapter.setNewData(list);
        View footerView = LayoutInflater.from(this).inflate(R.layout.adapter_history_footer, null);
        footerView.findViewById(R.id.relativeFooter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing removes the stored property and then empties the adapter, so the list
                // stays empty after the next fillHistory as well.
                FileUtils.getInstance(SearchActivity.this).removeProperty("history");
                if (mHistorySearchAdapter.getData() != null) {
                    mHistorySearchAdapter.getData().clear();
                }
                mHistorySearchAdapter.setNewData(null);
            }
        });
        mHistorySearchAdapter.addFooterView(footerView);
    }

    private void search() {
        // Empty text ends the search with nothing saved and no screen opened.
        String key = editSearch.getEditableText().toString();
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // The keyword is saved before navigating, so fillHistory in onResume shows it when the
        // user returns here.
        FileUtils.getInstance(this).saveSearchHistory(key);
        Bundle bundle = new Bundle();
        // The second argument is the keyword; the first is a label and every remaining filter is
        // passed as an empty string.
        bundle.putSerializable("params", new GoodsParams("搜索", key, "", "", "", "", "", "", ""));
        IntentUtil.skipIntent(this, bundle, SearchResultActivity.class, false);
    }

    @Override
    public void setupListener() {
        super.setupListener();
        tvCancel.setOnClickListener(this);
        editSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter triggers a search, so one press opens one result
                // screen. Returning false still lets the edit box handle the key itself.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    KeyboardUtil.hideKeyboard(SearchActivity.this);
                    search();
                }
                return false;
            }
        });

        // History and hot-keyword taps behave alike. The tapped tvKeyWorld text replaces the edit
        // box content and search() runs on it, which also records it in history again.
        mHistorySearchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tvKeyWorld) {
                    editSearch.setText(((AutofitTextView) view).getText().toString());
                    search();
                }
            }
        });

        mHotSearchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tvKeyWorld) {
                    editSearch.setText(((AutofitTextView) view).getText().toString());
                    search();
                }
            }
        });
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        searchSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<GoodBean.KeySearchList>(this) {
            @Override
            public void onSuccess(GoodBean.KeySearchList keySearchList) {
                super.onSuccess(keySearchList);
                hideLoadingDialog();
                mHotSearchAdapter.setNewData(keySearchList.getList());
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                hideLoadingDialog();
            }
        });
    }

    private void getKeySearchList() {
        showLoadingDialog();
        new GoodsPresenter().getKeySearchList(searchSubscriber);
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvCancel:
                // The soft keyboard is hidden before finishing so it does not linger after the
                // screen closes.
                KeyboardUtil.hideKeyboard(this);
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        fillHistory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyboardUtil.hideKeyboard(this);
        // Ends the hot-keyword subscription along with the screen; the null check covers a
        // subscriber that was never created.
        if (searchSubscriber != null) {
            searchSubscriber.unSubscribe();
        }
    }
}
