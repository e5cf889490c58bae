/*
 * Shows a two-column grid of products filtered by a GoodsParams taken from the launching intent,
 * with an ad banner above it and an end-side drawer holding price and category filters. Setup
 * binds the views and builds three custom tabs. The listeners then turn tab changes,
 * pull-to-refresh, load-more and drawer submits into edits on params, plus a reset of currentPage
 * and the adapter list, followed by getGoodsList. Responses come back through the three
 * HttpSubscriber fields built in setupSubscriber. Goods responses fill or extend the adapter and
 * advance the page, ad responses build the banner, and category responses fill the drawer's tags.
 * currentPage, params and categoryMap are the state these paths share.
 */
package com.lornerix.app.activitys;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.lornerix.app.utils.LogUtils;
import com.lornerix.app.utils.ToastUtil;
import com.lornerix.app.utils.UIUtil;
import com.lornerix.app.widget.SpacesItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.lornerix.app.widget.flowlayout.FlowLayout;
import com.lornerix.app.widget.flowlayout.TagAdapter;
import com.lornerix.app.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * 新品发售
 */

public class NewsProductActivity extends BaseActivity {


    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerNewProduct)
    RecyclerView recyclerNewsProduct;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.navView)
    NavigationView navView;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.tvReset)
    AppCompatTextView tvReset;
    @BindView(R.id.tvSubmit)
    AppCompatTextView tvSubmit;


    /**
     * Read once, when the activity object is created, from the "verify" preferences, with an empty
     * string when no token is stored. Every goods request sends this value, so a token saved later
     * is not seen by this instance.
     */
    private String utoken = App.getInstance().getSP("verify").getString("utoken", "");


    /**
     * Next page to request, counting from 1. It goes back to 1 whenever the sort or filter
     * changes, and it goes up only after a full page arrives.
     */
    private int currentPage = 1;
    /**
     * Query filters read from the intent and then edited by the tabs and the drawer. While it is
     * null, getGoodsList sends nothing.
     */
    private GoodsParams params;
    /**
     * Categories ticked in the drawer, keyed by category id, so selecting the same tag again keeps
     * a single entry. buildCids turns this map into the cateId filter.
     */
    private Map<String, GoodBean.GoodsCategory> categoryMap = new HashMap<>();

    private HttpSubscriber<GoodBean.GoodList> goodsSubscriber;
    private HttpSubscriber<IndexBean.AdvList> adSubscriber;
    private HttpSubscriber<GoodBean.ProductCategoryList> categorySubscriber;


    /**
     * Starts with null data. onSuccess checks getData().size() to decide between replacing and
     * appending items, so every reset path empties this list before it reloads.
     */
    private SingleProductAdapter singleProductAdapter = new SingleProductAdapter(this, R.layout.adapter_product_grid, null);

    /**
     * Tab labels, indexed by tab position. The tab listeners treat position 0 as the default
     * order, 1 as the price sort and 2 as the filter drawer.
     */
    private String[] titles = new String[]{"综合", "价格", "筛选"};

    /**
     * Views inside the navigation header. setupNavHeader looks these up by id; they are not among
     * the annotated bindings.
     */
    AppCompatEditText editMinPrice, editMaxPrice;
    TagFlowLayout flowType;

    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // banner and drawerLayout are used right after this call, so setup() must already have set
        // the layout and bound the views by the time it returns.
        super.onCreate(savedInstanceState);
        UIUtil.setADStyle(this, banner);
        // Locked closed, the drawer cannot be opened by a swipe; it opens only through openMenu,
        // which is called from the filter tab.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        singleProductAdapter.setEmptyView(getEmptyView());
        // Triggers the refresh listener, which loads page 1 of goods and the ads. Categories are
        // requested separately, and only here.
        refreshLayout.autoRefresh();
        getGoodsCategory();

    }


    /**
     * Binds the ad list to the banner. Image i comes from advInfoList entry i, and the click
     * handler relies on that when it reads advInfoList.get(position).
     */
    private void setupBanner(final List<IndexBean.AdvInfo> advInfoList) {
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        List<String> images = new ArrayList<>();
        for (IndexBean.AdvInfo info : advInfoList) {
            images.add(info.getImage());
        }
        //设置图片集合
        banner.setImages(images);
        banner.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                IndexBean.AdvInfo advInfo = advInfoList.get(position);
                Bundle bundle = new Bundle();
                // Type "0" opens AdActivity with the whole ad. Type "1" passes linkUrl as the
                // product id to ProductDetailActivity. Any other type does nothing on click.
                switch (advInfo.getType()) {
                    //图文
                    case "0":
                        bundle.putSerializable("advInfo", advInfo);
                        IntentUtil.skipIntent(NewsProductActivity.this, bundle, AdActivity.class, false);
                        break;
                    //商品
                    case "1":
                        bundle.putString("gsId", advInfo.getLinkUrl());
                        IntentUtil.skipIntent(NewsProductActivity.this, bundle, ProductDetailActivity.class, false);
                        break;
                    default:
                        break;
                }
            }
        });
        // start() comes last, so the banner begins only after its loader, images, animation and
        // listener are all set.
        banner.start();
    }


    @Override
    public void getIntentData() {
        super.getIntentData();
        // params stays null when there are no extras or no "params" key, and in that case no goods
        // request is ever sent.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle.containsKey("params")) {
                params = (GoodsParams) bundle.getSerializable("params");
            }
        }
    }

    //空的View
    private View getEmptyView() {
        // The adapter shows this view whenever its list is empty, for example after a filter that
        // matches no products.
        View view = LayoutInflater.from(NewsProductActivity.this).inflate(R.layout.empty_layout_margin, null);
        AppCompatTextView textView = view.findViewById(R.id.tvEmpty);
        textView.setText("没有搜索到商品~");
        return view;
    }


    @Override
    public void setup() {
        super.setup();
        // The layout is set and bound here, before any tab, header or adapter setup touches the
        // bound fields.
        setContentView(R.layout.activity_news_product);
        ButterKnife.bind(this);
        tvTitle.setText("新品首发");
        setupTabLayout();
        setupNavHeader();
        // The adapter's own load-more is switched off. Paging is driven only by the refresh
        // layout's load-more listener.
        singleProductAdapter.setEnableLoadMore(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerNewsProduct.setLayoutManager(gridLayoutManager);
        recyclerNewsProduct.addItemDecoration(new SpacesItemDecoration(0, (int) getResources().getDimension(R.dimen.margin),
                (int) getResources().getDimension(R.dimen.margin),
                (int) getResources().getDimension(R.dimen.drawablePadding)));
        recyclerNewsProduct.setAdapter(singleProductAdapter);
        singleProductAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.linearItem:
                        Bundle bundle = new Bundle();
                        // position indexes the adapter's current data, so the product id sent
                        // matches the tapped grid cell.
                        bundle.putString("gsId", singleProductAdapter.getData().get(position).getGsId());
                        IntentUtil.skipIntent(NewsProductActivity.this, bundle, ProductDetailActivity.class, false);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void setupNavHeader() {
        // The price boxes and the category tags sit in the drawer's first header view, so they are
        // found through it by id.
        View view = navView.getHeaderView(0);
        editMinPrice = view.findViewById(R.id.editMinPrice);
        editMaxPrice = view.findViewById(R.id.editMaxPrice);
        flowType = view.findViewById(R.id.flowType);
    }

    /**
     * Builds one tag view per category and keeps categoryMap in step with which tags are selected.
     * buildCids reads the map, not the tag widget.
     */
    private void fillCategory(final List<GoodBean.GoodsCategory> categoryList) {
        TagAdapter tagAdapter = new TagAdapter<GoodBean.GoodsCategory>(categoryList) {
            @Override
            public View getView(FlowLayout parent, int position, GoodBean.GoodsCategory goodsCategory) {
                AppCompatTextView textView = (AppCompatTextView) LayoutInflater.from(NewsProductActivity.this)
                        .inflate(R.layout.adapter_norm_content, parent, false);
                textView.setText(goodsCategory.getcName());
                return textView;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                GoodBean.GoodsCategory goodsCategory = categoryList.get(position);
                if (!categoryMap.containsKey(goodsCategory.getcId())) {
                    categoryMap.put(goodsCategory.getcId(), goodsCategory);
                }
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                GoodBean.GoodsCategory goodsCategory = categoryList.get(position);
                if (categoryMap.containsKey(goodsCategory.getcId())) {
                    categoryMap.remove(goodsCategory.getcId());
                }
            }
        };
        flowType.setAdapter(tagAdapter);
    }

    /**
     * 构建Cid
     */
    private String buildCids() {
        // Joins the selected category ids with commas. With ids 3 and 7 selected the result is
        // "3,7" or "7,3", because HashMap order is not defined. With nothing selected the result
        // is an empty string.
        StringBuffer cids = new StringBuffer();
        for (GoodBean.GoodsCategory good : categoryMap.values()) {
            if (cids.toString().isEmpty()) {
                cids.append(good.getcId());
            } else {
                cids.append("," + good.getcId());
            }
        }
        return cids.toString();
    }

    private void openMenu() {
        // Opening in code still works while the drawer is locked closed, because the lock only
        // blocks the user's gestures.
        drawerLayout.openDrawer(Gravity.END);
    }

    private void closeMenu() {
        drawerLayout.closeDrawer(Gravity.END);
    }

    @Override
    public void setupListener() {
        super.setupListener();
        ivBack.setOnClickListener(this);
        tvReset.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        // Pull-to-refresh restarts at page 1 and empties the list, so the next goods response
        // replaces the data instead of appending to it. It then reloads both the ads and the
        // goods.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                currentPage = 1;
                if (singleProductAdapter.getData() != null) {
                    singleProductAdapter.getData().clear();
                }
                singleProductAdapter.setNewData(null);
                getAdList();
                getGoodsList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for currentPage, which onSuccess already advanced after the last full page.
                getGoodsList();
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab highlights its title, applies that tab's choice and reloads from
                // page 1. Tab 1 starts in ascending order "2", and tab 2 also opens the drawer.
                Drawable drawable = null;
                AppCompatImageView ivIcon = tab.getCustomView().findViewById(R.id.ivIcon);
                AppCompatTextView textView = tab.getCustomView().findViewById(R.id.tvTitle);
                textView.setTextColor(ContextCompat.getColor(NewsProductActivity.this, R.color.colorPrimary));
                if (tab.getPosition() == 0) {
                    // 综合 has no icon
                } else if (tab.getPosition() == 1) {
                    drawable = ContextCompat.getDrawable(NewsProductActivity.this, R.drawable.icon_sort_asc);
                    params.setPriceOrder("2");
                } else {
                    drawable = ContextCompat.getDrawable(NewsProductActivity.this, R.drawable.icon_filter_selected);
                    openMenu();
                }
                if (drawable != null) {
                    ivIcon.setImageDrawable(drawable);
                }
                // Paging restarts, and the no-more-data state is lifted so load-more can fire
                // again. Clearing the list in place leaves it empty, so onSuccess replaces it with
                // the new page.
                currentPage = 1;
                refreshLayout.setNoMoreData(false);
                if (singleProductAdapter.getData() != null) {
                    singleProductAdapter.getData().clear();
                }
                getGoodsList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Leaving tab 1 resets the order to "0", and leaving tab 2 clears the price
                // bounds. Tab 0 has no case, so nothing is undone for it.
                Drawable drawable = null;
                AppCompatImageView ivIcon = tab.getCustomView().findViewById(R.id.ivIcon);
                AppCompatTextView textView = tab.getCustomView().findViewById(R.id.tvTitle);
                textView.setTextColor(ContextCompat.getColor(NewsProductActivity.this, R.color.colorFontPrimary));
                switch (tab.getPosition()) {
                    case 1:
                        params.setPriceOrder("0");
                        drawable = ContextCompat.getDrawable(NewsProductActivity.this, R.drawable.icon_sort_normal);
                        ivIcon.setImageDrawable(drawable);
                        break;
                    case 2:
                        params.setMinPrice("");
                        params.setMaxPrice("");
                        drawable = ContextCompat.getDrawable(NewsProductActivity.this, R.drawable.icon_filter_normal);
                        ivIcon.setImageDrawable(drawable);
                        break;
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Drawable drawable = null;
                AppCompatImageView ivIcon = tab.getCustomView().findViewById(R.id.ivIcon);
                AppCompatTextView textView = tab.getCustomView().findViewById(R.id.tvTitle);
                if (tab.getPosition() == 0) {
                    return;
                } else if (tab.getPosition() == 1) {
                    // Reselecting tab 1 flips the order: "1" becomes "2" with the ascending icon,
                    // and "2" becomes "1" with the descending icon. Any other value leaves the
                    // order and the icon unchanged, but the list still reloads from page 1.
                    String orderType = params.getPriceOrder();
                    int type;
                    // toggle between ascending ("2") and descending ("1")
                    switch (orderType) {
                        case "1":
                            type = 0;
                            break;
                        case "2":
                            type = 1;
                            break;
                        default:
                            type = -1;
                            break;
                    }
                    switch (type) {
                        case 0:
                            drawable = ContextCompat.getDrawable(NewsProductActivity.this, R.drawable.icon_sort_asc);
                            params.setPriceOrder("2");
                            break;
                        case 1:
                            drawable = ContextCompat.getDrawable(NewsProductActivity.this, R.drawable.icon_sort_desc);
                            params.setPriceOrder("1");
                            break;
                    }
                    if (drawable != null) {
                        ivIcon.setImageDrawable(drawable);
                    }
                    currentPage = 1;
                    refreshLayout.setNoMoreData(false);
                    if (singleProductAdapter.getData() != null) {
                        singleProductAdapter.getData().clear();
                    }
                    getGoodsList();
                } else if (tab.getPosition() == 2) {
                    // Reselecting the filter tab only reopens the drawer; the list is not
                    // reloaded.
                    openMenu();
                }
            }
        });
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        // For goods responses, the first page after a reset replaces the adapter data and later
        // pages are appended to it.
        goodsSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<GoodBean.GoodList>(this) {
            @Override
            public void onSuccess(GoodBean.GoodList goodList) {
                super.onSuccess(goodList);
                refreshLayout.finishRefresh();
                singleProductAdapter.loadMoreComplete();
                if (singleProductAdapter.getData().size() == 0) {
                    singleProductAdapter.setNewData(goodList.getList());
                } else {
                    singleProductAdapter.addData(goodList.getList());
                }
                // A short page ends paging: with fewer than Constants.PAGESIZE items, the refresh
                // layout shows that there is no more data. A full page moves currentPage forward,
                // for example from 1 to 2, so the next load-more asks for page 2.
                if (goodList.getList().size() < Constants.PAGESIZE) {
                    singleProductAdapter.setEnableLoadMore(false);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    currentPage++;
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                ToastUtil.showNormalToast(NewsProductActivity.this, errorMsg);
                // Both finish calls run, so whichever indicator started the request stops.
                // currentPage is not changed, so the same page is requested on the next attempt.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });

        adSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<IndexBean.AdvList>(this) {
            @Override
            public void onSuccess(IndexBean.AdvList advList) {
                super.onSuccess(advList);
                setupBanner(advList.getList());
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);

            }
        });
        categorySubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<GoodBean.ProductCategoryList>(this) {
            @Override
            public void onSuccess(GoodBean.ProductCategoryList productCategoryList) {
                super.onSuccess(productCategoryList);
                // The category list becomes the drawer's tags; it is requested once, from
                // onCreate.
                fillCategory(productCategoryList.getList());
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);

            }
        });
    }


    /**
     * 获取商品列表
     */
    private void getGoodsList() {
        // With no params there is nothing to query, so the call returns without a request.
        if (params == null) {
            return;
        }
        LogUtils.e("minPrice---" + params.getMinPrice());
        LogUtils.e("maxPrice---" + params.getMaxPrice());
        GoodsPresenter presenter = new GoodsPresenter();
        // Sends every filter held in params, with the page number and the page size as strings.
        presenter.getGoodList(utoken, params.getKeyword(), params.getIsNews(), params.getReId(), params.getCateId()
                , params.getPriceOrder(), params.getMinPrice(), params.getMaxPrice(), String.valueOf(currentPage), String.valueOf(Constants.PAGESIZE), goodsSubscriber);
    }

    /**
     * 获取广告数据
     */
    private void getAdList() {
        // Ads load only when params carries a non-empty place id. The banner is made visible just
        // before that request.
        if (!params.getPlaceId().isEmpty()) {
            banner.setVisibility(View.VISIBLE);
            IndexPresenter presenter = new IndexPresenter();
            presenter.getAdvList(params.getPlaceId(), adSubscriber);
        }
    }

    /**
     * 获取商品分类列表
     */
    private void getGoodsCategory() {
        GoodsPresenter presenter = new GoodsPresenter();
        presenter.getGoodsCategory(categorySubscriber);
    }


    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ivBack:
                NewsProductActivity.this.finish();
                break;
            case R.id.tvReset:
                // Reset clears only the drawer inputs, the selected tags and categoryMap. params
                // and the list change only when Submit is pressed.
                editMaxPrice.getText().clear();
                editMinPrice.getText().clear();
                categoryMap.clear();
                flowType.getAdapter().setSelectedList(new HashSet<Integer>());
                break;
            case R.id.tvSubmit:
                closeMenu();
                // Raw text goes into params, so empty boxes send empty price bounds.
                params.setMinPrice(editMinPrice.getEditableText().toString());
                params.setMaxPrice(editMaxPrice.getEditableText().toString());
                params.setCateId(buildCids());
                // The filter changed, so paging restarts at page 1 with an emptied list, and further
                // pages can load again.
                currentPage = 1;
                refreshLayout.setNoMoreData(false);
                if (singleProductAdapter.getData() != null) {
                    singleProductAdapter.getData().clear();
                }
                singleProductAdapter.setNewData(null);
                getGoodsList();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover a destroy that happens before setupSubscriber has assigned these
        // fields.
        if (goodsSubscriber != null) {
            goodsSubscriber.unSubscribe();
        }
        if (adSubscriber != null) {
            adSubscriber.unSubscribe();
        }
    }

    /**
     * Builds the custom view for tab item. Tab 0 gets the selected text colour and no icon, tab 1
     * gets the neutral sort icon, and tab 2 gets the neutral filter icon. The tab listeners later
     * look up tvTitle and ivIcon inside this view.
     */
    private View tabView(int item) {
        Drawable drawable = null;
        View view = LayoutInflater.from(NewsProductActivity.this).inflate(R.layout.item_tab_news, null);
        AppCompatTextView textView = view.findViewById(R.id.tvTitle);
        AppCompatImageView ivIcon = view.findViewById(R.id.ivIcon);
        textView.setText(titles[item]);
        if (item == 0) {

            textView.setTextColor(ContextCompat.getColor(NewsProductActivity.this, R.color.colorPrimary));
        } else if (item == 1) {
            drawable = ContextCompat.getDrawable(NewsProductActivity.this, R.drawable.icon_sort_normal);
        } else {
            drawable = ContextCompat.getDrawable(NewsProductActivity.this, R.drawable.icon_filter_normal);
        }
        if (drawable != null) {
            ivIcon.setImageDrawable(drawable);
        }
        return view;
    }

    /**
     * Adds the three tabs in the order of titles, then gives each one its custom view. Positions 0
     * to 2 are the values the tab listeners switch on.
     */
    private void setupTabLayout() {
        tabLayout.addTab(tabLayout.newTab().setText(titles[0]));
        tabLayout.addTab(tabLayout.newTab().setText(titles[1]));
        tabLayout.addTab(tabLayout.newTab().setText(titles[2]));
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; tabLayout.getTabCount() > i; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(tabView(i));
            }
        }
    }
}
