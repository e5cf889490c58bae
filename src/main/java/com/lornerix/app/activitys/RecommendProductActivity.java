/*
 * Shows a collapsing header with an optional ad banner above a tab strip and pager of
 * recommended-product pages. On creation it sends two independent requests. The first asks for the
 * ad list of the placement ID carried in the intent's GoodsParams. The second asks for the
 * recommendation type list using the token stored in the "verify" shared preferences. The type
 * response builds one tab title and one RecommendProductFragment per type. The ad response fills
 * and starts the banner, whose clicks open an ad page or a product detail. Both subscribers are
 * created in setupSubscriber and unsubscribed in onDestroy.
 */
package com.lornerix.app.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.lornerix.app.App;
import com.lornerix.app.R;
import com.lornerix.app.adapter.RecommendPagerAdapter;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.bean.GoodBean;
import com.lornerix.app.bean.GoodsParams;
import com.lornerix.app.bean.IndexBean;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.fragments.RecommendProductFragment;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.GoodsPresenter;
import com.lornerix.app.http.presenter.IndexPresenter;
import com.lornerix.app.utils.GlideImageLoader;
import com.lornerix.app.utils.IntentUtil;
import com.lornerix.app.utils.UIUtil;
import com.lornerix.app.widget.CustomViewPager;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class RecommendProductActivity extends BaseActivity {


    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;
    @BindView(R.id.ctLayout)
    CollapsingToolbarLayout ctLayout;

    //接口订阅者
    private HttpSubscriber<GoodBean.RecommendTypeList> typeSubscriber;
    private HttpSubscriber<IndexBean.AdvList> adSubscriber;

    private GoodsParams params;

    /**
     * These two lists grow in step, so index i in both belongs to the same recommendation type.
     */
    private List<String> pagerTitle = new ArrayList<>();
    private List<Fragment> viewFragment = new ArrayList<>();
    /**
     * Empty string when no token is stored.
     */
    private String utoken = App.getInstance().getSP("verify").getString("utoken", "");


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UIUtil.setADStyle(this,banner);
        // getAdList reads params, which getIntentData must already have filled.
        getAdList();
        getRecommendTypeList();
    }

    private void setupBanner(List<IndexBean.AdvInfo> advInfoList) {

        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        List<String> images = new ArrayList<>();
        // Image URLs keep the order of advInfoList, so a click position indexes straight back into
        // that list.
        for (IndexBean.AdvInfo advInfo : advInfoList){
            images.add(advInfo.getImage());
        }
        banner.setImages(images);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //banner点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                IndexBean.AdvInfo advInfo = advInfoList.get(position);
                Bundle bundle = new Bundle();
                // Type "0" passes the whole advInfo to AdActivity, type "1" passes its linkUrl as
                // "gsId" to ProductDetailActivity, and any other type ignores the click.
                switch (advInfo.getType()) {
                    case "0":
                        bundle.putSerializable("advInfo", advInfo);
                        IntentUtil.skipIntent(RecommendProductActivity.this, bundle, AdActivity.class, false);
                        break;
                    case "1":
                        bundle.putString("gsId", advInfo.getLinkUrl());
                        IntentUtil.skipIntent(RecommendProductActivity.this, bundle, ProductDetailActivity.class, false);
                        break;
                }
            }
        });
        //开始轮播
        banner.start();
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        if (getIntent().getExtras().containsKey("params")) {
            params = (GoodsParams) getIntent().getExtras().getSerializable("params");
        }
    }

    @Override
    public void setup() {
        super.setup();
        setContentView(R.layout.activity_recommend_product);
        ButterKnife.bind(this);
        tvTitle.setText("人气推荐");
        ctLayout.setTitleEnabled(false);
        ctLayout.setTitle("");

    }

    @Override
    public void setupListener() {
        super.setupListener();
        ivBack.setOnClickListener(this);
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();

        typeSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<GoodBean.RecommendTypeList>(this) {
            @Override
            public void onSuccess(GoodBean.RecommendTypeList o) {
                super.onSuccess(o);
                for (GoodBean.RecommendTypeInfo info : o.getList()) {
                    pagerTitle.add(info.getrName());
                    // Only the recommendation type ID is set, as the fourth of nine GoodsParams
                    // arguments; the rest are empty strings.
                    viewFragment.add(RecommendProductFragment.newInstance(new GoodsParams("",
                            "", "", info.getrId(), "", "", "", "", "")));
                }

                // Keeping as many off-screen pages as there are types means every tab's fragment
                // stays alive once created.
                viewPager.setOffscreenPageLimit(o.getList().size());
                viewPager.setAdapter(new RecommendPagerAdapter(RecommendProductActivity.this, getSupportFragmentManager(), pagerTitle, viewFragment));
                // setViewPager reads the titles from the pager's adapter, so the adapter has to be
                // set first.
                tabLayout.setViewPager(viewPager);
            }

            @Override
            public void onError(int code, String message) {
                // Errors only go to the base callback, and the pager is left without tabs.
                super.onError(code, message);
            }
        });

        adSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<IndexBean.AdvList>(this) {
            @Override
            public void onSuccess(IndexBean.AdvList o) {
                super.onSuccess(o);
                // Reached only after getAdList made the banner visible and sent the request.
                setupBanner(o.getList());
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
            }
        });
    }

    private void getAdList(){
        // An empty placement ID sends no ad request and leaves the banner's visibility unchanged.
        if (!params.getPlaceId().isEmpty()){
            banner.setVisibility(View.VISIBLE);
            new IndexPresenter().getAdvList(params.getPlaceId(), adSubscriber);
        }
    }

    private void getRecommendTypeList(){
        new GoodsPresenter().getRecommendTypeList(utoken,typeSubscriber);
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
        // Each subscriber is null only if setupSubscriber never ran.
        if (typeSubscriber != null){
            typeSubscriber.unSubscribe();
        }
        if (adSubscriber != null){
            adSubscriber.unSubscribe();
        }
    }
}
