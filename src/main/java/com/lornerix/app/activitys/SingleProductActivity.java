/*
 * Lists the products matching a GoodsParams search passed in the intent, in a two-column grid with
 * paged loading, under an ad banner for the params' place id. getIntentData stores the params, and
 * onCreate then starts the banner request and the first-page request. Their subscribers fill the
 * banner and add pages to the adapter. Each later page is requested when the adapter asks for
 * more, using currentPage, which the goods subscriber advances after every full page. A tap opens
 * AdActivity for a banner entry or ProductDetailActivity for a product.
 */
package com.lornerix.app.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornerix.app.App;
import com.lornerix.app.Constants;
import com.lornerix.app.R;
import com.lornerix.app.adapter.SingleProductAdapter;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.bean.GoodBean;
import com.lornerix.app.bean.GoodsParams;
import com.lornerix.app.bean.IndexBean;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.GoodsPresenter;
import com.lornerix.app.http.presenter.IndexPresenter;
import com.lornerix.app.utils.GlideImageLoader;
import com.lornerix.app.utils.IntentUtil;
import com.lornerix.app.utils.ToastUtil;
import com.lornerix.app.widget.SpacesItemDecoration;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class SingleProductActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.recyclerNewProduct)
    RecyclerView recyclerNewProduct;

    private HttpSubscriber<GoodBean.GoodList> goodsSubscriber;
    private HttpSubscriber<IndexBean.AdvList> adSubscriber;

    /**
     * The token is read from the "verify" preferences once, when the activity object is
     * constructed.
     */
    private String utoken = App.getInstance().getSP("verify").getString("utoken", "");
    /**
     * The next page to request, counted from 1; it is raised only after a full page arrives.
     */
    private int currentPage = 1;
    /**
     * Stays null when the intent has no "params" extra, and then both the banner and goods
     * requests are skipped.
     */
    private GoodsParams params;

    /**
     * The adapter starts with no data; the first successful page replaces it through setNewData.
     */
    private SingleProductAdapter singleProductAdapter = new SingleProductAdapter(this, R.layout.adapter_product_grid, null);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both calls depend on params and the bound views already being set.
        getAdList();
        getGoodsList();
    }

    /**
     * Builds the banner's image list in advInfoList order, so a clicked position indexes the same
     * ad in advInfoList.
     */
    private void setupBanner(List<IndexBean.AdvInfo> advInfoList) {
        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        List<String> list = new ArrayList<>();
        for (IndexBean.AdvInfo advInfo : advInfoList) {
            list.add(advInfo.getImage());
        }
        banner.setImages(list);
        banner.setBannerAnimation(Transformer.DepthPage);
        banner.isAutoPlay(true);
        // Autoplay waits 3000 ms between slides.
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                IndexBean.AdvInfo advInfo = advInfoList.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("advInfo", advInfo);
                IntentUtil.skipIntent(SingleProductActivity.this, bundle, AdActivity.class, false);
            }
        });
        banner.start();
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // The intent must carry extras; only the "params" entry inside them is optional.
        if (getIntent().getExtras().containsKey("params")){
            params = (GoodsParams) getIntent().getExtras().getSerializable("params");
        }
    }

    @Override
    public void setup() {
        super.setup();
        setContentView(R.layout.activity_single_product);
        ButterKnife.bind(this);
        if (params!=null)
            tvTitle.setText(params.getTag());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(SingleProductActivity.this, 2);
        recyclerNewProduct.setLayoutManager(gridLayoutManager);
        recyclerNewProduct.addItemDecoration(new SpacesItemDecoration(0,
                (int) getResources().getDimension(R.dimen.margin),
                (int) getResources().getDimension(R.dimen.margin),
                (int) getResources().getDimension(R.dimen.drawablePadding)));
        recyclerNewProduct.setAdapter(singleProductAdapter);
    }

    @Override
    public void setupListener() {
        super.setupListener();
        ivBack.setOnClickListener(this);
        if (singleProductAdapter != null)
            singleProductAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    getGoodsList();
                }
            }, recyclerNewProduct);
        // Clicks on an item's child views, not on the whole item, open the product detail for that
        // item's gsId.
        singleProductAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodBean.GoodInfo goodInfo = (GoodBean.GoodInfo) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("gsId", goodInfo.getGsId());
                IntentUtil.skipIntent(SingleProductActivity.this, bundle, ProductDetailActivity.class, false);
            }
        });
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        goodsSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<GoodBean.GoodList>(this) {
            @Override
            public void onSuccess(GoodBean.GoodList data) {
                super.onSuccess(data);
                singleProductAdapter.loadMoreComplete();
                // An empty adapter means this is the first page, so it replaces the list; later
                // pages are appended.
                if (singleProductAdapter.getData().size() == 0) {
                    singleProductAdapter.setNewData(data.getList());
                } else {
                    singleProductAdapter.addData(data.getList());
                }
                // A page shorter than the page size is the last one
                if (data.getList().size() < Constants.PAGESIZE) {
                    singleProductAdapter.setEnableLoadMore(false);
                } else {
                    // Example with a page size of 10: full pages of 10 move currentPage to 2 and
                    // then 3, and a third page of 4 items stops further loading with currentPage
                    // left at 3.
                    currentPage++;
                    singleProductAdapter.setEnableLoadMore(true);
                }
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                super.onError(errorCode, errorInfo);
                ToastUtil.showNormalToast(SingleProductActivity.this, errorInfo);
                singleProductAdapter.loadMoreComplete();
                // Load-more stays off after a failed page, since only a full successful page turns
                // it back on.
                singleProductAdapter.setEnableLoadMore(false);
            }
        });
        adSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<IndexBean.AdvList>(this) {
            @Override
            public void onSuccess(IndexBean.AdvList list) {
                super.onSuccess(list);
                // The banner is built only once the ad list arrives; a failed request leaves it
                // unstarted.
                setupBanner(list.getList());
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                super.onError(errorCode, errorInfo);
            }
        });
    }

    private void getGoodsList() {
        // Without params no request is sent and the grid stays empty.
        if (params==null)
            return;
        // The page number and page size are sent as strings, along with the search filters from
        // params.
        new GoodsPresenter().getGoodList(utoken, params.getKeyword(), params.getIsNews(),
                params.getReId(), params.getCateId(), params.getPriceOrder(),
                params.getMinPrice(), params.getMaxPrice(), String.valueOf(currentPage), String.valueOf(Constants.PAGESIZE), goodsSubscriber);
    }

    private void getAdList() {
        // The banner is made visible and loaded only when params has a non-empty place id;
        // otherwise its visibility stays as the layout sets it.
        if (params != null && !params.getPlaceId().isEmpty()) {
            banner.setVisibility(View.VISIBLE);
            new IndexPresenter().getAdvList(params.getPlaceId(), adSubscriber);
        }
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes whichever subscribers were created, so no callbacks reach this finished
        // screen.
        if (goodsSubscriber != null) goodsSubscriber.unSubscribe();
        if (adSubscriber != null) adSubscriber.unSubscribe();
    }
}
