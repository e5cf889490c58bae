/*
 * Builds a category screen: a vertical tab strip of categories paired with a vertical pager of
 * SortFragment pages, plus an ad banner above them. onActivityCreated starts two requests, one for
 * the category list and one for the ad list. Their subscribers, built in setupSubscriber, pass the
 * results to setupTabLayout and setupBanner. The titles and viewFragment lists run in parallel,
 * one entry per category at the same index. A banner tap opens a screen chosen by the ad's type,
 * and onDestroy detaches both subscribers.
 */
package com.lornerix.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornerix.app.R;
import com.lornerix.app.activitys.AdActivity;
import com.lornerix.app.activitys.ProductDetailActivity;
import com.lornerix.app.adapter.SortPagerAdapter;
import com.lornerix.app.base.BaseFragment;
import com.lornerix.app.bean.GoodBean;
import com.lornerix.app.bean.IndexBean;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.GoodsPresenter;
import com.lornerix.app.http.presenter.IndexPresenter;
import com.lornerix.app.utils.GlideImageLoader;
import com.lornerix.app.utils.IntentUtil;
import com.lornerix.app.utils.LogUtils;
import com.lornerix.app.utils.UIUtil;
import com.lornerix.app.widget.VerticalViewPager;
import com.lornerix.app.widget.verticaltablayout.VerticalTabLayout;
import com.lornerix.app.widget.verticaltablayout.adapter.TabAdapter;
import com.lornerix.app.widget.verticaltablayout.widget.ITabView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class ClassificationFragment extends BaseFragment {
    @BindView(R.id.verticalTabLayout)
    VerticalTabLayout verticalTabLayout;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.verticalViewPager)
    VerticalViewPager verticalViewPager;
    /**
     * Entry i here and entry i in titles belong to the same category; the pager adapter gets both
     * lists, so they must stay the same length.
     */
    private List<android.support.v4.app.Fragment> viewFragment = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    private HttpSubscriber<GoodBean.CateList> cateSubscriber;
    private HttpSubscriber<IndexBean.AdvList> adSubscriber;

    public static ClassificationFragment newInstance() {
        ClassificationFragment fragment = new ClassificationFragment();
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classification, null);
        ButterKnife.bind(this, view);
        UIUtil.setClassifyADStyle(getContext(), banner);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getCateList();
        getAdList();
    }

    private void setupTabLayout(List<GoodBean.CateItem> list) {
        // Both lists are cleared first, so a repeated category reply replaces the tabs instead of
        // adding to them.
        titles.clear();
        viewFragment.clear();
        for (GoodBean.CateItem item : list) {
            titles.add(item.getcName());
            // Each page gets its category's id, name and child list, in the same order as the
            // reply.
            viewFragment.add(SortFragment.newInstance(item.getcId(),item.getcName(),(ArrayList) item.getChildList()));
        }
        LogUtils.e("分类--" + titles.size());
        verticalTabLayout.setTabAdapter(new TabAdapter() {
            @Override
            public int getCount() {
                // The count is read from titles at call time, so it follows whatever
                // setupTabLayout last stored.
                return titles.size();
            }

            @Override
            public ITabView.TabTitle getTitle(int position) {
                return new ITabView.TabTitle.Builder()
                        .setTextColor(ContextCompat.getColor(getContext(),R.color.colorFontPrimary), ContextCompat.getColor(getContext(),R.color.colorGary4))
                        .setContent(titles.get(position))
                        .build();
            }

            @Override
            public int getBackground(int position) {
                return -1;
            }

            @Override
            public ITabView.TabIcon getIcon(int position) {
                return null;
            }
        });
        verticalViewPager.setOffscreenPageLimit(5);
        verticalViewPager.setAdapter(new SortPagerAdapter(getContext(), getChildFragmentManager(), titles, viewFragment));
        // The pager has its adapter before the tab strip is linked to it.
        verticalTabLayout.setupWithViewPager(verticalViewPager);
    }

    @Override
    public void setupListener() {
        super.setupListener();
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        cateSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<GoodBean.CateList>(getActivity()) {
            @Override
            public void onSuccess(GoodBean.CateList cateList) {
                // Only the list inside the reply reaches setupTabLayout; on error the tabs and
                // pages stay as they were.
                setupTabLayout(cateList.getList());
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
            }
        });
        adSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<IndexBean.AdvList>(getActivity()) {
            @Override
            public void onSuccess(IndexBean.AdvList list) {
                super.onSuccess(list);
                setupBanner(list.getList());
            }

            // Ad errors are ignored with no super call and no toast, so the banner is left
            // unconfigured.
            @Override
            public void onError(int code, String error) {

            }
        });
    }

    private void getCateList() {
        new GoodsPresenter().getCateList( cateSubscriber);
    }

    private void getAdList() {
        new IndexPresenter().getAdvList(String.valueOf(4), adSubscriber);
    }


    /**
     * Image URLs are collected in the order of advInfoList, so a banner position is also an index
     * into advInfoList in the click handler.
     */
    private void setupBanner(final List<IndexBean.AdvInfo> advInfoList) {
        //设置样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        List<String> linkUrls = new ArrayList<>();
        for (IndexBean.AdvInfo item : advInfoList) {
            linkUrls.add(item.getImage());
        }
        banner.setImages(linkUrls);
        //设置banner动画效果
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
                // With three ads, a tap on position 2 reads advInfoList.get(2), the ad whose image
                // is shown third.
                IndexBean.AdvInfo advInfo = advInfoList.get(position);
                Bundle bundle = new Bundle();
                // "1" opens product detail with linkUrl as gsId. "0" opens the ad page with the
                // whole AdvInfo. Any other type does nothing.
                switch (advInfo.getType()) {
                    case "1":
                        //跳转商品
                        bundle.putString("gsId", advInfo.getLinkUrl());
                        IntentUtil.skipIntent(getActivity(), bundle, ProductDetailActivity.class, false);
                        break;
                    case "0":

                        bundle.putSerializable("advInfo", advInfo);
                        IntentUtil.skipIntent(getActivity(), bundle, AdActivity.class, false);
                        break;
                }
            }
        });
        // Runs last, after the style, images, animation, delay and click listener are set.
        banner.start();
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover a fragment whose subscribers were never created.
        if (cateSubscriber != null) {
            cateSubscriber.unSubscribe();
        }
        if (adSubscriber != null) {
            adSubscriber.unSubscribe();
        }
    }
}
