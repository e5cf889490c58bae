/*
 * The title list and the fragment list are filled in the same order and passed together to
 * PerformancePagerAdapter, so index i of one must match index i of the other. The tab layout is
 * tied to the pager only after the adapter is set. When the intent lacks "uId", every fragment is
 * still created, with an empty id.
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
import com.lornerix.app.fragments.MemberPerformanceDetailFragment;
import com.lornerix.app.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员业绩明细: one team member's performance (extra "uId") in the tabs 全部/本周/本月/本年, each a
 * MemberPerformanceDetailFragment whose date type is its tab position.
 */
public class MemberDetailActivity extends BaseActivity {

    /*中间变量*/
    private String uId = "";

    /*数据/变量*/
    private List<String> pagerTitle = new ArrayList<>();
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
        // Needs viewPager bound and uId read, so it runs after super.onCreate.
        setupMenu();
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        if (getIntent().getExtras() == null)
            return;

        // getString with default "" keeps uId non-null even when the key is present but maps to
        // null.
        if (getIntent().getExtras().containsKey("uId"))
            uId = getIntent().getExtras().getString("uId", "");
    }

    private void setupMenu() {
        pagerTitle.add("全部");
        pagerTitle.add("本周");
        pagerTitle.add("本月");
        pagerTitle.add("本年");

        // The first argument is the date type and must stay in step with pagerTitle: index 2 is
        // "2" under 本月, index 3 is "3" under 本年.
        viewFragment.add(MemberPerformanceDetailFragment.newInstance("0", uId));
        viewFragment.add(MemberPerformanceDetailFragment.newInstance("1", uId));
        viewFragment.add(MemberPerformanceDetailFragment.newInstance("2", uId));
        viewFragment.add(MemberPerformanceDetailFragment.newInstance("3", uId));
        // With four pages, a limit of 4 keeps all of them alive beside the shown one, so switching
        // tabs does not rebuild the fragments.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(new PerformancePagerAdapter(this, getSupportFragmentManager(), pagerTitle, viewFragment));
        // The tabs are built from the pager's adapter, so this call must come after setAdapter.
        tabLayout.setViewPager(viewPager);
        // Opens on the first tab, 全部.
        viewPager.setCurrentItem(0);
    }

    @Override
    public void setup() {
        super.setup();
        setContentView(R.layout.activity_member_detail);
        ButterKnife.bind(this);

        tvTitle.setText("会员业绩明细");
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
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }
}
