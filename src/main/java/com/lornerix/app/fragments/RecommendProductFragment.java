/*
 * Shows goods filtered by a serialized GoodsParams in a two-column grid with pull-to-refresh,
 * paged load-more and a custom empty view. onCreate takes the params from the arguments.
 * onActivityCreated builds the adapter and calls autoRefresh, which runs the refresh listener and
 * thus getGoodsList. goodsSubscriber handles every response: it replaces data when the adapter is
 * empty, appends otherwise, and advances currentPage only after a full page. Taps on an item's
 * linearItem open ProductDetailActivity, and onDestroy unsubscribes the shared subscriber.
 */
package com.lornerix.app.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornerix.app.App;
import com.lornerix.app.Constants;
import com.lornerix.app.R;
import com.lornerix.app.activitys.ProductDetailActivity;
import com.lornerix.app.adapter.SingleProductAdapter;
import com.lornerix.app.base.BaseFragment;
import com.lornerix.app.bean.GoodBean;
import com.lornerix.app.bean.GoodsParams;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.GoodsPresenter;
import com.lornerix.app.utils.IntentUtil;
import com.lornerix.app.utils.ToastUtil;
import com.lornerix.app.widget.SpacesItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class RecommendProductFragment extends BaseFragment {

    @BindView(R.id.recyclerProduct)
    RecyclerView recyclerProduct;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private SingleProductAdapter singleProductAdapter;
    /**
     * The token is captured once, when the instance is built, from the "verify" preferences; it is
     * an empty string if unset.
     */
    private String utoken = App.getInstance().getSP("verify").getString("utoken", "");

    private final static String EXTRA_DATA = "extra_data";

    /**
     * Null when the argument is missing, in which case getGoodsList sends no request.
     */
    private GoodsParams params;
    /**
     * 1-based page cursor: refresh resets it and onSuccess advances it after a full page.
     */
    private int currentPage = 1;

    private HttpSubscriber<GoodBean.GoodList> goodsSubscriber;

    public static RecommendProductFragment newInstance(GoodsParams params) {
        RecommendProductFragment fragment = new RecommendProductFragment();
        final Bundle args = new Bundle();
        args.putSerializable(EXTRA_DATA, params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the stored value is a GoodsParams; any other Serializable under this
        // key would throw ClassCastException here.
        params = getArguments().containsKey(EXTRA_DATA) ? (GoodsParams) getArguments().getSerializable(EXTRA_DATA) : null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommend_product, null);
        ButterKnife.bind(this, view);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerProduct.setLayoutManager(gridLayoutManager);
        recyclerProduct.addItemDecoration(new SpacesItemDecoration(0, (int) getResources().getDimension(R.dimen.margin),
                (int) getResources().getDimension(R.dimen.margin), (int) getResources().getDimension(R.dimen.drawablePadding)));

        return view;
    }

    /**
     * Builds a new empty view from empty_layout_margin and sets a fixed message on its tvEmpty
     * label. Inflating without a parent drops the root's layout params.
     */
    private View getEmptyView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_layout_margin, null);
        AppCompatTextView emptyText = view.findViewById(R.id.tvEmpty);
        emptyText.setText("没有搜索到商品~");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        singleProductAdapter = new SingleProductAdapter(getActivity(), R.layout.adapter_product_grid, null);
        recyclerProduct.setAdapter(singleProductAdapter);
        // Set before the first refresh, so the message shows whenever the adapter holds no goods,
        // including when the search matches none.
        singleProductAdapter.setEmptyView(getEmptyView());
        // Adapter load-more stays off until onSuccess sees a full page; paging requests come from
        // refreshLayout's load-more listener.
        singleProductAdapter.setEnableLoadMore(false);
        refreshLayout.autoRefresh();
        singleProductAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only linearItem taps navigate; position picks the item from the adapter's
                // current list, and that item's gsId is passed on.
                if (view.getId() == R.id.linearItem) {
                    Bundle bundle = new Bundle();
                    bundle.putString("gsId", singleProductAdapter.getData().get(position).getGsId());
                    IntentUtil.skipIntent(getActivity(), bundle, ProductDetailActivity.class, false);
                }
            }
        });
    }

    @Override
    public void setupListener() {
        super.setupListener();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Emptying the adapter before requesting page 1 makes onSuccess take the
                // setNewData branch.
                currentPage = 1;
                if (singleProductAdapter != null) {
                    singleProductAdapter.getData().clear();
                }
                singleProductAdapter.setNewData(null);
                getGoodsList();
            }
        });
        // This listener's onRefresh is empty; only onLoadMore does work, fetching currentPage.
        refreshLayout.setOnLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getGoodsList();
            }
        });
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        goodsSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<GoodBean.GoodList>(getActivity()) {
            @Override
            public void onSuccess(GoodBean.GoodList data) {
                super.onSuccess(data);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                singleProductAdapter.loadMoreComplete();
                // An empty adapter means this page replaces the list; otherwise it is appended.
                // With fewer than PAGESIZE items load-more ends; with a full page currentPage goes
                // up, for example from 2 to 3, for the next load-more.
                if (singleProductAdapter.getData().size() == 0) {
                    singleProductAdapter.setNewData(data.getList());
                } else {
                    singleProductAdapter.addData(data.getList());
                }
                if (data.getList().size() < Constants.PAGESIZE) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    ++currentPage;
                    singleProductAdapter.setEnableLoadMore(true);
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                super.onError(errCode, msg);
                // Shows msg as a toast and stops both indicators; currentPage is unchanged, so the
                // next load-more tries that page again.
                ToastUtil.showNormalToast(getContext(), msg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void getGoodsList() {
        if (params == null) {
            return;
        }
        // Every GoodsParams filter is passed through as given, followed by the page and PAGESIZE
        // as strings.
        new GoodsPresenter().getGoodList(utoken, params.getKeyword(), params.getIsNews(), params.getReId(), params.getCateId(), params.getPriceOrder(), params.getMinPrice(), params.getMaxPrice(), String.valueOf(currentPage), String.valueOf(Constants.PAGESIZE), goodsSubscriber);
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a subscriber that was never created.
        if (goodsSubscriber != null) {
            goodsSubscriber.unSubscribe();
        }
    }
}
