/*
 * Shows one product category as tabs over a swipeable pager, with one ClassifyProductFragment per
 * sub-category. getIntentData copies the start page, the sub-category list and the category name
 * from the intent extras. setup inflates the layout, binds the views and titles the screen.
 * onCreate then calls setupMenu, which builds the pages, hands them to OrderPagerAdapter and links
 * the tab strip to the pager.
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
import com.lornerix.app.bean.GoodBean;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.fragments.ClassifyProductFragment;
import com.lornerix.app.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class ClassDetailActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;

    /**
     * Page selected first; stays 0 when the extra is absent.
     */
    private int pagerIndex = 0;
    private String classifyName = "";
    /**
     * Titles and pages are index-aligned: title i labels fragment i, since setupMenu fills both in
     * one loop.
     */
    private List<String> pagerTitle = new ArrayList<>();
    private List<Fragment> viewFragment = new ArrayList<>();
    private ArrayList<GoodBean.CateInfo> cateinfoList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupMenu reads cateinfoList and the bound viewPager and tabLayout, so it must run after
        // the intent has been read and the views bound.
        setupMenu();
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // Each extra is optional; a missing key keeps the field's default, and without
        // cateInfoList the pager gets no adapter and shows nothing.
        if (getIntent().getExtras() == null) return;
        if (getIntent().getExtras().containsKey("pagerIndex")) {
            pagerIndex = getIntent().getExtras().getInt("pagerIndex", 0);
        }
        if (getIntent().getExtras().containsKey("cateInfoList")) {
            cateinfoList = (ArrayList<GoodBean.CateInfo>) getIntent().getExtras().getSerializable("cateInfoList");
        }
        if (getIntent().getExtras().containsKey("classifyName")) {
            classifyName = getIntent().getExtras().getString("classifyName", "");
        }
    }

    private void setupMenu() {
        if (cateinfoList == null) {
            return;
        }
        for (GoodBean.CateInfo vipCardsInfo : cateinfoList) {
            //添加适配器的标题
            pagerTitle.add(vipCardsInfo.getcName());
            //添加适配器的页面
            viewFragment.add(ClassifyProductFragment.newInstance(vipCardsInfo.getcId()));
        }
        // A limit equal to the tab count keeps every page alive once created; with 5
        // sub-categories the limit is 5, so swiping back never rebuilds a fragment.
        viewPager.setOffscreenPageLimit(cateinfoList.size());
        //将两者绑定
        viewPager.setAdapter(new OrderPagerAdapter(this, getSupportFragmentManager(), pagerTitle, viewFragment));
        tabLayout.setViewPager(viewPager);
        // Selecting pagerIndex last means the adapter and tab strip already exist, so the strip
        // highlights the chosen tab.
        viewPager.setCurrentItem(pagerIndex);
    }

    @Override
    public void setup() {
        super.setup();
        setContentView(R.layout.activity_classify_detail);
        ButterKnife.bind(this);
        // classifyName must already be read from the intent here, or the title shows the empty
        // default.
        tvTitle.setText(classifyName);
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
    protected void onDestroy() {
        super.onDestroy();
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
