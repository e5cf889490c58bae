/*
 * Shows performance details as four swipeable tabs, each a PerformanceDetailFragment built with a
 * different first argument. setupMenu fills two parallel lists, titles and fragments, whose
 * indices must line up. It hands both to PerformancePagerAdapter, then links the SlidingTabLayout
 * to the pager so tabs and pages move together. The view fields are filled by ButterKnife in
 * setup(), so setupMenu works only if setup() has already run inside super.onCreate. The back
 * arrow is the only click this activity handles itself.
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
import com.lornerix.app.adapter.PerformancePagerAdapter;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.fragments.PerformanceDetailFragment;
import com.lornerix.app.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class PerformanceDetailsActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;
    /**
     * Index of the tab shown first; nothing here changes it, so the first tab ("全部") opens.
     */
    private int pagerIndex=0;
    private List<String> pagerTitle = new ArrayList<>();
    private List<Fragment> viewFragment = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupMenu();

    }

    @Override
    public void getIntentData() {
        super.getIntentData();
    }

    private void setupMenu() {
        pagerTitle.add("全部");
        pagerTitle.add("本周");
        pagerTitle.add("本月");
        pagerTitle.add("本年");

        // The arguments "0" to "3" follow the tab order, so fragment i pairs with title i; a new
        // tab needs an entry in both lists.
        viewFragment.add(PerformanceDetailFragment.newInstance("0",""));
        viewFragment.add(PerformanceDetailFragment.newInstance("1",""));
        viewFragment.add(PerformanceDetailFragment.newInstance("2",""));
        viewFragment.add(PerformanceDetailFragment.newInstance("3",""));

        // A limit of 4 exceeds the three other pages, so all four fragments stay alive while
        // swiping.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(new PerformancePagerAdapter(this, getSupportFragmentManager(), pagerTitle, viewFragment));
        // Comes after setAdapter so the tab layout can take its tabs and titles from the adapter.
        tabLayout.setViewPager(viewPager);

        viewPager.setCurrentItem(pagerIndex);
    }

    @Override
    public void setup() {
        super.setup();
        setContentView(R.layout.activity_performance_details);
        // Binding must come before any field use; tvTitle on the next line would still be null
        // otherwise.
        ButterKnife.bind(this);
        tvTitle.setText("推广业绩明细");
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
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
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
