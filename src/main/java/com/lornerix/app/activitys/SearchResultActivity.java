/*
 * Shows the goods matching a keyword in a two-column grid, paging through them with
 * pull-to-refresh and load-more. The GoodsParams from the intent drives every request in
 * getGoodsList. currentPage advances only after a full page arrives, so a short page marks the
 * end. When the result list is empty, the adapter shows an empty view holding a second grid,
 * recyclerLike, which is filled with the suggested goods returned with each page. Tapping a
 * product opens ProductDetailActivity with its gsId.
 */
package com.lornerix.app.activitys;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornerix.app.App;
import com.lornerix.app.Constants;
import com.lornerix.app.R;
import com.lornerix.app.adapter.ProductLikeAdapter;
import com.lornerix.app.adapter.SingleProductAdapter;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.bean.GoodBean;
import com.lornerix.app.bean.GoodsParams;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.GoodsPresenter;
import com.lornerix.app.utils.IntentUtil;
import com.lornerix.app.utils.KeyboardUtil;
import com.lornerix.app.widget.CustomGridLayoutManager;
import com.lornerix.app.widget.SpacesItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class SearchResultActivity extends BaseActivity {

    @BindView(R.id.tvSearchWord)
    AppCompatTextView tvSearchWord;
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.ivClear)
    AppCompatImageView ivClear;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerSearchResult)
    RecyclerView recyclerSearchResult;

    private GoodsParams params;
    /**
     * Read once from the "verify" store when the activity object is created, defaulting to an
     * empty string, and sent with every page request.
     */
    private String utoken = App.getInstance().getSP("verify").getString("utoken", "");
    /**
     * One-based page number; it moves on only after a full page comes back, and refresh resets it
     * to 1.
     */
    private int currentPage = 1;
    /**
     * Created in getEmptyView, so it is null until setup has built the empty view; onSuccess
     * checks for that before attaching suggestions.
     */
    private RecyclerView recyclerLike;
    private List<GoodBean.GoodInfo> guessList;
    private HttpSubscriber<GoodBean.GoodList> goodsListSubscriber;
    private SingleProductAdapter singleProductAdapter = new SingleProductAdapter(this, R.layout.adapter_product_grid, null);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first page loads right after super.onCreate, so params and goodsListSubscriber must
        // both be set by then; without params getGoodsList does nothing.
        getGoodsList();
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // params stays null when the extra is absent, which leaves the title blank and sends no
        // request.
        if (getIntent().getExtras().containsKey("params")) {
            params = (GoodsParams) getIntent().getExtras().getSerializable("params");
        }
    }

    @Override
    public void setup() {
        super.setup();
        setContentView(R.layout.activity_search_result);
        ButterKnife.bind(this);
        recyclerSearchResult.setNestedScrollingEnabled(false);
        CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(this, 2);
        recyclerSearchResult.setLayoutManager(layoutManager);
        recyclerSearchResult.addItemDecoration(new SpacesItemDecoration(0, (int) getResources().getDimension(R.dimen.drawablePadding), (int) getResources().getDimension(R.dimen.margin20), (int) getResources().getDimension(R.dimen.drawablePadding)));
        recyclerSearchResult.setAdapter(singleProductAdapter);
        // The empty view is what makes the suggestions grid visible when there are no results. The
        // adapter's own load-more is turned off because refreshLayout drives paging.
        singleProductAdapter.setEmptyView(getEmptyView());
        singleProductAdapter.setEnableLoadMore(false);
        if (params != null) {
            tvSearchWord.setText(params.getKeyword());
        }
    }

    private View getEmptyView() {
        View view = LayoutInflater.from(this).inflate(R.layout.empty_search_result, null);
        // The inner grid is kept in a field so later responses can give it an adapter; it gets
        // none here.
        recyclerLike = (RecyclerView) view.findViewById(R.id.recyclerLike);
        recyclerLike.setNestedScrollingEnabled(false);
        CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(this, 2);
        recyclerLike.setLayoutManager(layoutManager);
        recyclerLike.addItemDecoration(new SpacesItemDecoration(0, (int) getResources().getDimension(R.dimen.drawablePadding), (int) getResources().getDimension(R.dimen.margin20), (int) getResources().getDimension(R.dimen.drawablePadding)));
        return view;
    }

    @Override
    public void setupListener() {
        super.setupListener();
        ivBack.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getGoodsList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and empties the adapter first, so onSuccess sees size
                // 0 and replaces the data instead of appending.
                currentPage = 1;
                if(singleProductAdapter.getData()!=null){
                    singleProductAdapter.getData().clear();
                }
                singleProductAdapter.setNewData(null);
                getGoodsList();
            }
        });

        singleProductAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.linearItem:
                        Bundle bundle = new Bundle();
                        // position indexes the adapter data, so a tap on a product's linearItem
                        // carries that product's gsId to the detail screen.
                        bundle.putString("gsId", singleProductAdapter.getData().get(position).getGsId());
                        IntentUtil.skipIntent(SearchResultActivity.this,bundle, ProductDetailActivity.class,false);
                        break;

                }
            }
        });
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        goodsListSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<GoodBean.GoodList>(this) {
            @Override
            public void onSuccess(GoodBean.GoodList goodList) {
                super.onSuccess(goodList);

                // Both refresh and load-more indicators are finished on every response, because
                // this one callback serves both gestures.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                singleProductAdapter.loadMoreComplete();

                guessList=goodList.getGuessList();

                // An empty adapter means this is the first page or a refresh, so the list is
                // replaced; otherwise the page is appended.
                if (singleProductAdapter.getData().size() == 0) {
                    singleProductAdapter.setNewData(goodList.getList());
                } else {
                    singleProductAdapter.addData(goodList.getList());
                }

                // A page shorter than the page size is the last one
                if (goodList.getList().size() < Constants.PAGESIZE) {
                    singleProductAdapter.setEnableLoadMore(false);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // Example: if PAGESIZE were 10, a page of 10 items moves currentPage from 1 to
                    // 2 for the next load-more, while a page of 7 takes the no-more-data branch
                    // above.
                    currentPage++;
                }

                // Suggestions get a fresh adapter on each response and are seen only inside the
                // empty view, that is, while the result list is empty.
                if(guessList!=null&&recyclerLike!=null){
                    recyclerLike.setAdapter(new ProductLikeAdapter(SearchResultActivity.this,guessList));
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // On error the indicators stop and currentPage stays the same, so the next
                // load-more asks for the same page again.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void getGoodsList() {
        if (params == null) {
            return;
        }
        // Page number and page size are sent as strings; every filter besides the keyword is
        // passed through from params unchanged.
        new GoodsPresenter().getGoodList(utoken, params.getKeyword(), params.getIsNews(), params.getReId(), params.getCateId(), params.getPriceOrder(), params.getMinPrice(), params.getMaxPrice(), String.valueOf(currentPage), String.valueOf(Constants.PAGESIZE), goodsListSubscriber);
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Back and clear behave the same way: both hide the keyboard and close the screen.
            case R.id.iv_back:
                KeyboardUtil.hideKeyboard(this);
                finish();
                break;
            case R.id.ivClear:
                KeyboardUtil.hideKeyboard(this);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the list subscription along with the screen; the null check covers a subscriber
        // that was never created.
        if (goodsListSubscriber != null) {
            goodsListSubscriber.unSubscribe();
        }
    }
}
