/*
 * Hosts the "my orders" screen as four tabbed pages: all orders and three status-filtered lists.
 * getIntentData may pick the starting tab from a "pagerIndex" extra. setupMenu then builds
 * matching title and fragment lists, hands them to the pager adapter, links the tab strip and
 * jumps to that tab. setupMenu is called from onCreate after super.onCreate, so the views must
 * already be bound by then.
 */
package com.lornerix.app.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.lornerix.app.R;
import com.lornerix.app.adapter.OrderPagerAdapter;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.fragments.AllOrderFragment;
import com.lornerix.app.fragments.SingleOrderDaiFaHuoFragment;
import com.lornerix.app.fragments.SingleOrderDaiFuKuanFragment;
import com.lornerix.app.fragments.SingleOrderDaiShouHuoFragment;
import com.lornerix.app.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class OrderActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;

    /**
     * Stays 0, the "all" tab, unless the intent carries the extra.
     */
    private int pagerIndex = 0;
    private List<String> pagerTitle = new ArrayList<>();
    /**
     * Entries line up by index with pagerTitle, so the two lists must be kept in the same order
     * and length.
     */
    private List<Fragment> viewFragment = new ArrayList<>();

    /**
     * pagerIndex  0 全部 1待付款 2待发货 3待收货
     */

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses viewPager and tabLayout, which therefore have to be bound during super.onCreate.
        setupMenu();
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        if (getIntent() != null && getIntent().getExtras() != null
                && getIntent().getExtras().containsKey("pagerIndex")) {
            // Only read when the key exists. The value is used directly as the tab position, with
            // no range check here.
            pagerIndex = getIntent().getExtras().getInt("pagerIndex", 0);
        }
    }

    private void setupMenu() {
        pagerTitle.add("全部");
        pagerTitle.add("待付款");
        pagerTitle.add("待发货");
        pagerTitle.add("待收货");
        viewFragment.add(AllOrderFragment.newInstance());
        // Each string argument names the order status that the fragment lists, matching the tab
        // title at the same index.
        viewFragment.add(SingleOrderDaiFuKuanFragment.newInstance("daifukuan"));//待付款
        viewFragment.add(SingleOrderDaiFaHuoFragment.newInstance("daifahuo"));//待发货
        viewFragment.add(SingleOrderDaiShouHuoFragment.newInstance("daishouhuo"));//待收货
        // A limit of 5 exceeds the four pages, so no page falls outside the offscreen range while
        // swiping.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(new OrderPagerAdapter(OrderActivity.this, getSupportFragmentManager(), pagerTitle, viewFragment));
        // The tab strip reads its tabs from the pager's adapter, so it is linked only after
        // setAdapter.
        tabLayout.setViewPager(viewPager);
        //显示传入的页
        viewPager.setCurrentItem(pagerIndex);
    }

    @Override
    public void setup() {
        super.setup();
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        tvTitle.setText("我的订单");
    }

    @Override
    public void setupListener() {
        super.setupListener();
        ivBack.setOnClickListener(this);
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }
}
