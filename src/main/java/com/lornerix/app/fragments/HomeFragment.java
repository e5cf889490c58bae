/*
 * Builds the home screen: a pull-to-refresh page with an ad banner, two two-column product grids
 * and a one-line notice ticker. Every refresh, including the automatic one started once the
 * activity exists, calls getIndexData. The reply, in indexSubscriber's onSuccess, rebuilds the
 * banner, replaces both grid adapters and hands the notice list to a Handler loop. That loop,
 * announcementSwitchRunnable, shares index, noticeList and nId with the rest of the fragment: it
 * shows one title every 2.5 seconds and records the shown notice's id for the ticker's click
 * handler. Arrow and label taps open full listing screens, and onDestroy drops the pending request
 * and stops the loop.
 */
package com.lornerix.app.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornerix.app.App;
import com.lornerix.app.Constants;
import com.lornerix.app.R;
import com.lornerix.app.activitys.AdActivity;
import com.lornerix.app.activitys.NewsProductActivity;
import com.lornerix.app.activitys.NoticeActivity;
import com.lornerix.app.activitys.NoticeDetailActivity;
import com.lornerix.app.activitys.ProductDetailActivity;
import com.lornerix.app.activitys.RecommendProductActivity;
import com.lornerix.app.adapter.ProductAdapter;
import com.lornerix.app.adapter.RecommendProductAdapter;
import com.lornerix.app.base.BaseFragment;
import com.lornerix.app.bean.GoodsParams;
import com.lornerix.app.bean.IndexBean;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.bean.NoticeInfo;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.IndexPresenter;
import com.lornerix.app.utils.GlideImageLoader;
import com.lornerix.app.utils.IntentUtil;
import com.lornerix.app.utils.UIUtil;
import com.lornerix.app.widget.CustomGridLayoutManager;
import com.lornerix.app.widget.SpacesItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.recyclerNewProduct)
    RecyclerView recyclerNewProduct;
    @BindView(R.id.recyclerRecommend)
    RecyclerView recyclerRecommend;
    @BindView(R.id.ivNewProductArrow)
    AppCompatImageView ivNewProductArrow;
    @BindView(R.id.ivRecommendArrow)
    AppCompatImageView ivRecommendArrow;
    @BindView(R.id.tsNotice)
    TextSwitcher tsNotice;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tvNoticeLabel)
    AppCompatTextView tvNoticeLabel;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Built in setupSubscriber and reused for every index request; getIndexData passes it as the
     * reply target.
     */
    private HttpSubscriber<IndexBean> indexSubscriber = null;
    /**
     * Last non-empty notice list received; a later reply with an empty or missing list leaves the
     * previous one in place.
     */
    private List<NoticeInfo> noticeList;
    /**
     * The no-arg Handler binds to the looper of the thread that constructs the fragment, and the
     * ticker runnable runs there.
     */
    private Handler bitHandler = new Handler();
    /**
     * Position of the next notice to show; it wraps back to 0 when it reaches the list size.
     */
    private int index = 0;
    /**
     * Id of the notice whose title the ticker set last; the ticker's click listener sends it to
     * the detail screen.
     */
    private String nId = "";

    public static HomeFragment newInstance() {
        HomeFragment homeFragment = new HomeFragment();
        return homeFragment;
    }

    public HomeFragment() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, null);
        // Binding must come before setADStyle, which receives the bound banner field.
        ButterKnife.bind(this, view);
        UIUtil.setADStyle(getContext(), banner);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The page only pulls to refresh; it loads no further pages.
        refreshLayout.setEnableLoadMore(false);
        // With nested scrolling off, the grids don't scroll on their own inside the page.
        recyclerNewProduct.setNestedScrollingEnabled(false);
        recyclerRecommend.setNestedScrollingEnabled(false);

        // Two columns per row.
        CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(getActivity(), 2);
        recyclerNewProduct.setLayoutManager(layoutManager);
        recyclerNewProduct.addItemDecoration(new SpacesItemDecoration(
                0, (int) getResources().getDimension(R.dimen.drawablePadding), (int) getResources().getDimension(R.dimen.margin), (int) getResources().getDimension(R.dimen.drawablePadding)));
        CustomGridLayoutManager recommendLayoutManager = new CustomGridLayoutManager(getActivity(), 2);
        recyclerRecommend.setLayoutManager(recommendLayoutManager);
        recyclerRecommend.addItemDecoration(new SpacesItemDecoration(
                0, (int) getResources().getDimension(R.dimen.drawablePadding), (int) getResources().getDimension(R.dimen.margin), (int) getResources().getDimension(R.dimen.drawablePadding)));
        // autoRefresh runs the OnRefreshListener set in setupListener, so the first load takes the
        // same path as a manual pull. It depends on setupListener and setupSubscriber having
        // already run.
        refreshLayout.autoRefresh();
    }


    /**
     * Adds one image per ad in list order, so a click position indexes straight into advInfoList.
     * start() is called last, once the images, animation, timing and click handler are set.
     */
    private void setupBanner(final List<IndexBean.AdvInfo> advInfoList) {
        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        List<String> images = new ArrayList<>();
        for (IndexBean.AdvInfo advInfo : advInfoList) {
            images.add(advInfo.getImage());
        }
        //设置图片集合
        banner.setImages(images);
        //设置动画
        banner.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播，默认为true
        banner.isAutoPlay(true);
        // Three seconds between slides.
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                IndexBean.AdvInfo advInfo = advInfoList.get(position);
                Bundle bundle = new Bundle();
                // "0" opens the ad page with the whole AdvInfo, and "1" passes linkUrl as a
                // product id to the detail page. Any other type does nothing.
                switch (advInfo.getType()) {
                    case "0":
                        bundle.putSerializable("advInfo", advInfo);
                        IntentUtil.skipIntent(getActivity(), bundle, AdActivity.class, false);
                        break;
                    case "1":
                        bundle.putString("gsId", advInfo.getLinkUrl());
                        IntentUtil.skipIntent(getActivity(), bundle, ProductDetailActivity.class, false);
                        break;
                }
            }
        });
        banner.start();
    }

    /**
     * Both arrows and the notice label are handled in onClick below.
     */
    @Override
    public void setupListener() {
        super.setupListener();
        ivNewProductArrow.setOnClickListener(this);
        ivRecommendArrow.setOnClickListener(this);
        tvNoticeLabel.setOnClickListener(this);
        // Each pull reloads the index data and posts an event asking for the message count to be
        // refreshed.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getIndexData();
                EventBus.getDefault().post(new MessageEvent(Constants.EVENT_REFRESH_MESSAGE_NUMBER, "", "", null));
            }
        });
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        // onSuccess stops the spinner and then rebuilds every section from the reply. onError only
        // stops the spinner, so the content shown last stays on screen.
        indexSubscriber = new HttpSubscriber<IndexBean>(new OnResultCallBackImpl<IndexBean>(getActivity()) {
            @Override
            public void onSuccess(IndexBean indexBean) {
                super.onSuccess(indexBean);
                refreshLayout.finishRefresh();
                setupBanner(indexBean.getAdvList());
                recyclerNewProduct.setAdapter(new ProductAdapter(getActivity(), indexBean.getNewsGoodsList()));
                recyclerRecommend.setAdapter(new RecommendProductAdapter(getActivity(), indexBean.getRecommendGoodsList()));
                if (indexBean.getNoticeList() != null && !indexBean.getNoticeList().isEmpty()) {
                    noticeList = indexBean.getNoticeList();
                    //设置公告滚动
                    if (tsNotice.getChildCount() < 2) {
                        // setFactory creates the switcher's two child views, so a count of two
                        // means an earlier refresh already installed it, and it is not installed
                        // again.
                        tsNotice.setFactory(new ViewSwitcher.ViewFactory() {
                            @Override
                            public View makeView() {
                                // Both child views get this setup, so the switcher alternates
                                // between identical single-line labels that are cut off with an
                                // ellipsis at the end.
                                TextView textView = new TextView(getContext());
                                textView.setTextAppearance(getContext(),
                                        android.R.style.TextAppearance_Small);
                                textView.setTextColor(
                                        ContextCompat.getColor(getContext(), R.color.colorGary4));
                                textView.setSingleLine();
                                textView.setEllipsize(TextUtils.TruncateAt.END);
                                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.WRAP_CONTENT,
                                        FrameLayout.LayoutParams.WRAP_CONTENT);
                                layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                                textView.setLayoutParams(layoutParams);
                                // Reads nId at tap time, not when the view is built, so it opens
                                // whichever notice the ticker showed last.
                                textView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("nId", nId);
                                        IntentUtil.skipIntent(getActivity(), bundle, NoticeDetailActivity.class, false);
                                    }
                                });
                                return textView;
                            }
                        });
                    }
                }
                // Runs even when the reply has no notices. The loop then keeps cycling the earlier
                // list, or returns at once while noticeList is still null.
                noticeSwitch();

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * The reply goes to indexSubscriber, so setupSubscriber must have run first.
     */
    private void getIndexData() {
        new IndexPresenter().getIndexInfo(Constants.APPKEY, App.getInstance().getUToken(), indexSubscriber);
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            // Each arrow opens its listing screen with a preset GoodsParams under "params"; the
            // label opens the notice list with no extras.
            case R.id.ivNewProductArrow:
                //新品首发
                GoodsParams params = new GoodsParams("新品首发", "", "1", "", "", "", "", "", "2");
                bundle.putSerializable("params", params);
                IntentUtil.skipIntent(getActivity(), bundle, NewsProductActivity.class, false);
                break;
            case R.id.ivRecommendArrow:
                //人气推荐
                GoodsParams params1 = new GoodsParams("人气推荐", "", "", "1", "", "0", "", "", "3");
                bundle.putSerializable("params", params1);
                IntentUtil.skipIntent(getActivity(), bundle, RecommendProductActivity.class, false);
                break;
            case R.id.tvNoticeLabel:
                IntentUtil.skipIntent(getActivity(), null, NoticeActivity.class, false);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the in-flight request keeps its callback from touching views after destroy.
        // Removing the callback ends the ticker loop, which otherwise reposts itself without end.
        if (indexSubscriber != null)
            indexSubscriber.unSubscribe();
        bitHandler.removeCallbacks(announcementSwitchRunnable);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A null banner means the views aren't bound yet, so the event is posted only once the
        // page exists and becomes visible.
        if (isVisibleToUser && banner != null) {
            try {
                EventBus.getDefault().post(new MessageEvent(Constants.EVENT_REFRESH_MESSAGE_NUMBER, "", "", null));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Delay in milliseconds between ticker steps, used for the first step and for each repost.
     */
    private final int ANNOUNCEMENT_SWITCH_TIME = 2500;

    /**
     * With three notices, successive runs show titles 0, 1 and 2. After the third, index reaches 3
     * and wraps to 0, so the fourth run shows the first notice again. Each run reposts itself
     * until removeCallbacks stops it.
     */
    private Runnable announcementSwitchRunnable = new Runnable() {
        @Override
        public void run() {
            if (noticeList == null)
                return;
            // A refresh may have delivered a shorter list than the one index was counting through.
            if (index >= noticeList.size())
                index = 0;
            // Makes sure the switcher's text is changed on the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tsNotice.setText(noticeList.get(index).getTitle());
                }
            });
            // nId comes from the same index that was just shown, before index moves on.
            nId = noticeList.get(index).getnId();
            ++index;
            if (index == noticeList.size()) {
                index = 0;
            }
            bitHandler.postDelayed(announcementSwitchRunnable, ANNOUNCEMENT_SWITCH_TIME);
        }
    };

    /**
     * Removing the pending run first keeps a single loop alive. Without it, each refresh would
     * start another loop and the ticker would step faster.
     */
    private void noticeSwitch() {
        bitHandler.removeCallbacks(announcementSwitchRunnable);
        bitHandler.postDelayed(announcementSwitchRunnable, ANNOUNCEMENT_SWITCH_TIME);
    }
}
