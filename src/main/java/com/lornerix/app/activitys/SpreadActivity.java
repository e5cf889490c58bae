/*
 * Shows the 我的推广 screen. setup() sets the layout, binds the views and sets the title, and
 * setupListener() makes the back icon finish the activity. setupMenu() fills a two-page pager
 * whose tabs switch between the performance and team-member fragments.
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
import com.lornerix.app.fragments.SpreadPerformanceFragment;
import com.lornerix.app.fragments.SpreadPersonFragment;
import com.lornerix.app.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的推广: two tabs, the performance overview (SpreadPerformanceFragment) and the team members
 * (SpreadPersonFragment). The fragments load their own data and open the report, detail and
 * member screens.
 */
public class SpreadActivity extends BaseActivity {

    /*数据/变量*/
    private List<String> pagerTitle = new ArrayList<>();
    /**
     * Filled in step with pagerTitle: index 0 pairs 推广业绩 with SpreadPerformanceFragment, and index
     * 1 pairs 推广人员 with SpreadPersonFragment.
     */
    private List<Fragment> viewFragment = new ArrayList<>();

    /*控件*/
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs viewPager and tabLayout bound, so it runs after super.onCreate.
        setupMenu();
    }

    /**
     * Appends to both lists without clearing them, so it must run once per activity; a second call
     * would give four titles and four fragments.
     */
    private void setupMenu() {
        pagerTitle.add("推广业绩");
        pagerTitle.add("推广人员");

        viewFragment.add(SpreadPerformanceFragment.newInstance());
        viewFragment.add(SpreadPersonFragment.newInstance());
        // With two pages, a limit of 2 keeps both fragments alive when the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new PerformancePagerAdapter(this, getSupportFragmentManager(), pagerTitle, viewFragment));
        // Comes after setAdapter because the tab strip builds its tabs from the pager's adapter.
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void setup() {
        super.setup();
        setContentView(R.layout.activity_spread);
        // Fills the four @BindView fields; it must follow setContentView, because the lookups
        // search the window's views.
        ButterKnife.bind(this);

        tvTitle.setText("我的推广");
    }

    @Override
    public void setupListener() {
        super.setupListener();
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
    }

    @Override
    public void onClick(View v) {
        // Only ivBack is registered in setupListener, so it is the one id handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }
}
