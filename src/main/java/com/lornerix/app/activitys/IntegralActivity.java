/*
 * Shows point records in two swipeable tabs. The constructor creates empty title and fragment
 * lists. setupMenu, run after super.onCreate, fills them in matching order, hands them to an
 * IntegralPagerAdapter and links the pager to the sliding tab strip. The back icon is the only
 * click it handles.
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
import com.lornerix.app.adapter.IntegralPagerAdapter;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.fragments.IntegralFragment;
import com.lornerix.app.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class IntegralActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;

    private List<String> pagerTitle;
    private List<Fragment> viewFragment;

    /**
     * The lists exist before onCreate, so setupMenu can append to them.
     */
    public IntegralActivity() {
        pagerTitle = new ArrayList<>();
        viewFragment = new ArrayList<>();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs tabLayout and viewPager to be bound by the time super.onCreate returns.
        setupMenu();
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
    }

    @Override
    public void setup() {
        super.setup();
        setContentView(R.layout.activity_integral);
        ButterKnife.bind(this);
        tvTitle.setText("积分记录");
    }

    private void setupMenu() {
        // Titles and fragments pair by position: index 0 is the IntegralFragment made with "1",
        // and index 1 is the one made with "2". The lists are never cleared, so a second call
        // would add duplicates.
        pagerTitle.add("增加");
        pagerTitle.add("减少");
        viewFragment.add(IntegralFragment.newInstance("1"));
        viewFragment.add(IntegralFragment.newInstance("2"));
        // A limit of 2 keeps both pages alive, so switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new IntegralPagerAdapter(this, getSupportFragmentManager(), pagerTitle, viewFragment));
        // Called after setAdapter, because the tab strip builds its tabs from the pager's adapter.
        tabLayout.setViewPager(viewPager);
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
        if (v.getId() == R.id.ivBack) {
            finish();
        }
    }
}
