/*
 * Shows goods that match one search keyword in a two-column grid with pull-to-refresh and paged
 * load-more. The keyword comes from the newInstance arguments. onCreateView sets up the grid, and
 * onActivityCreated builds the adapter and calls autoRefresh, which runs the refresh listener and
 * so getGoodsList. goodsSubscriber handles every response: it replaces or appends adapter data and
 * advances currentPage only after a full page. Tapping an item's linearItem opens
 * ProductDetailActivity with that item's gsId.
 */
package com.lornerix.app.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

public class ProductFragment extends BaseFragment {

    @BindView(R.id.recyclerProduct)
    RecyclerView recyclerProduct;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private SingleProductAdapter singleProductAdapter;
    /**
     * Read once from the "verify" SharedPreferences when the instance is built, so a token stored
     * later is not seen here; empty string when the key is unset.
     */
    private String utoken = App.getInstance().getSP("verify").getString("utoken", "");

    private final static String EXTRA_DATA = "extra_data";

    private String keyword = "";
    /**
     * 1-based page cursor shared by refresh, load-more and the success callback.
     */
    private int currentPage = 1;

    private HttpSubscriber<GoodBean.GoodList> goodsSubscriber;

    public static ProductFragment newInstance(String keyword) {
        ProductFragment fragment = new ProductFragment();
        final Bundle args = new Bundle();
        args.putString(EXTRA_DATA, keyword);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A key present with a null value leaves keyword null, and getGoodsList then skips every
        // request.
        keyword = getArguments().containsKey(EXTRA_DATA) ? getArguments().getString(EXTRA_DATA) : "";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product, null);
        ButterKnife.bind(this, view);

        // Two columns. The item decoration spaces items by dimension resources, truncating their
        // float pixel values to int.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerProduct.setLayoutManager(gridLayoutManager);
        recyclerProduct.addItemDecoration(new SpacesItemDecoration(0, (int) getResources().getDimension(R.dimen.margin),
                (int) getResources().getDimension(R.dimen.margin), (int) getResources().getDimension(R.dimen.drawablePadding)));

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        singleProductAdapter = new SingleProductAdapter(getActivity(), R.layout.adapter_product_grid, null);
        recyclerProduct.setAdapter(singleProductAdapter);
        // Adapter-level load-more starts off. Paging comes from refreshLayout's load-more
        // listener, and onSuccess turns adapter load-more back on after a full page.
        singleProductAdapter.setEnableLoadMore(false);
        refreshLayout.autoRefresh();
        singleProductAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the linearItem child open details; position indexes the adapter's
                // current data list.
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
                // Clearing the data before the request makes onSuccess replace the list rather
                // than append, and page 1 is requested again.
                currentPage = 1;
                if (singleProductAdapter != null) {
                    singleProductAdapter.getData().clear();
                }
                singleProductAdapter.setNewData(null);
                getGoodsList();
            }
        });
        // Only onLoadMore does work here; refresh is handled by the OnRefreshListener set above.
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
                // An empty adapter gets the page as new data; otherwise the page is appended. A
                // page shorter than PAGESIZE ends load-more, and a full page moves currentPage,
                // for example from 1 to 2.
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
                // The error message is shown as a toast and both indicators stop; currentPage
                // stays the same, so the next load-more asks for the same page.
                ToastUtil.showNormalToast(getContext(), msg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void getGoodsList() {
        // With a null keyword no request is sent, so neither callback runs.
        if (keyword == null) {
            return;
        }
        // Only the keyword filter is set; the six filter arguments after it are empty strings.
        new GoodsPresenter().getGoodList(utoken, keyword, "", "", "", "", "", "", String.valueOf(currentPage), String.valueOf(Constants.PAGESIZE), goodsSubscriber);
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
