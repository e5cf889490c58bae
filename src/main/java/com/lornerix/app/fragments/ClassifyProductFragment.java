/*
 * Shows one product category as a two-column grid that pages its data from the server through
 * GoodsPresenter. The category ID comes in through the arguments bundle, and the user token is
 * read from preferences. Pull-to-refresh resets currentPage and empties the adapter. Load-more
 * asks for currentPage again. Both paths go through getGoodsList to the single goodsSubscriber.
 * Its onSuccess either replaces or appends the rows, then either advances the page or marks the
 * end of the data.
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

public class ClassifyProductFragment extends BaseFragment {

    /**
     * Bundle key that newInstance writes the category ID under and onCreate reads it back from.
     */
    private static final String EXTRA_DATA = "extra_data";

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerProduct)
    RecyclerView recyclerProduct;

    private SingleProductAdapter singleProductAdapter;
    /**
     * Read once, when the fragment object is built, from the "verify" preferences; an empty string
     * if nothing is stored, and sent unchanged with every goods request.
     */
    private String utoken = App.getInstance().getSP("verify").getString("utoken", "");
    //商品分类ID
    private String cateId = "";
    /**
     * Page number for the next request, counted from 1: reset on refresh and advanced only after a
     * full page arrives.
     */
    private int currentPage = 1;
    /**
     * Created in setupSubscriber and shared by every page request, so refresh and load-more
     * results both reach the same onSuccess and onError.
     */
    private HttpSubscriber<GoodBean.GoodList> goodsSubscriber;

    /**
     * The category ID goes into the arguments bundle, which Android keeps when it recreates the
     * fragment, so onCreate can still read it.
     */
    public static ClassifyProductFragment newInstance(String data) {
        ClassifyProductFragment classifyProductFragment = new ClassifyProductFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_DATA, data);
        classifyProductFragment.setArguments(bundle);
        return classifyProductFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the key is absent, the category stays an empty string.
        cateId = getArguments().containsKey(EXTRA_DATA) ? getArguments().getString(EXTRA_DATA) : "";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product, null);
        ButterKnife.bind(this, view);

        // Two columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerProduct.setLayoutManager(gridLayoutManager);
        // getDimension returns pixels as a float, and the int cast truncates them.
        recyclerProduct.addItemDecoration(new SpacesItemDecoration(0, (int) getResources().getDimension(R.dimen.drawablePadding),
                (int) getResources().getDimension(R.dimen.margin), (int) getResources().getDimension(R.dimen.drawablePadding)));

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Starts with no rows; onSuccess fills them in. The empty view shows while the list is
        // empty.
        singleProductAdapter = new SingleProductAdapter(getActivity(), R.layout.adapter_product_grid, null);
        singleProductAdapter.setEmptyView(getEmptyView());
        recyclerProduct.setAdapter(singleProductAdapter);

        // The adapter's own load-more stays off until a full page has arrived. Paging is triggered
        // through refreshLayout's load-more listener instead.
        singleProductAdapter.setEnableLoadMore(false);

        //第一次进来自动刷新
        refreshLayout.autoRefresh();

        // A tap on linearItem opens the product detail. The position indexes the adapter's current
        // data, and its gsId is passed under the key "gsId".
        singleProductAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.linearItem) {
                    //商品详情
                    Bundle bundle = new Bundle();
                    bundle.putString("gsId", singleProductAdapter.getData().get(position).getGsId());
                    IntentUtil.skipIntent(getActivity(), bundle, ProductDetailActivity.class, false);
                }
            }
        });
    }

    private View getEmptyView() {
        // Inflated without a parent; the adapter attaches it as the empty view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, null);
        AppCompatTextView tvEmpty = view.findViewById(R.id.tvEmpty);
        tvEmpty.setText("暂无此分类商品");
        return view;
    }

    @Override
    public void setupListener() {
        super.setupListener();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and empties the list, so the next onSuccess sees zero
                // items and replaces the rows instead of appending.
                currentPage = 1;
                if (null != singleProductAdapter) {
                    singleProductAdapter.getData().clear();
                }
                singleProductAdapter.setNewData(null);
                getGoodsList();
            }
        });

        // Only onLoadMore does anything here. It requests currentPage, which the previous full
        // page has already moved forward.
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

        // Every response, whether from a refresh or a load-more, lands here.
        goodsSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<GoodBean.GoodList>(getActivity()) {
            @Override
            public void onSuccess(GoodBean.GoodList t) {
                super.onSuccess(t);
                // Both indicators are finished, because this callback cannot tell which one
                // started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                singleProductAdapter.loadMoreComplete();
                // An empty adapter means a refresh has just cleared it, or nothing has loaded yet,
                // so the page becomes the whole list; otherwise it is appended.
                if (singleProductAdapter.getData().size() == 0) {
                    singleProductAdapter.setNewData(t.getList());
                } else {
                    singleProductAdapter.addData(t.getList());
                }

                // A short page marks the end of the data. For example, with PAGESIZE 10 and 7
                // items returned, load-more is closed and currentPage stays the same. With 10
                // items, currentPage goes from 1 to 2 for the next onLoadMore.
                if (t.getList().size() < Constants.PAGESIZE) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    currentPage++;
                    singleProductAdapter.setEnableLoadMore(true);
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // The server message is shown as a toast. currentPage is not changed, so the next
                // attempt asks for the same page again.
                ToastUtil.showNormalToast(getContext(), msg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * 获取商品列表
     */
    private void getGoodsList() {
        // Only a null cateId skips the request; an empty one is still sent.
        if (null != cateId) {
            // Only the category, the page and the page size vary; every other filter argument is a
            // blank string, and the numbers are sent as strings.
            new GoodsPresenter().getGoodList(utoken, "", "",
                    "", cateId, "", "", "",
                    String.valueOf(currentPage), String.valueOf(Constants.PAGESIZE), goodsSubscriber);
        }
    }

    /**
     * Passes events straight to BaseFragment with no handling of its own.
     */
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
    }

    /**
     * Clicks likewise go only to BaseFragment.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
    }
}
