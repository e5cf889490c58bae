/*
 * Pager adapter for the points screen that serves fragments from a supplied list and titles from a
 * parallel title list. Being a FragmentStatePagerAdapter, it can drop off-screen fragments and
 * keep only their saved state.
 */
package com.lornerix.app.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 积分页 ViewPager 适配器
 */


public class IntegralPagerAdapter extends FragmentStatePagerAdapter {

    private List<String> titleList;
    private Context mContext;
    private List<Fragment> mFragmentList;


    /**
     * The context is stored but not read by the methods shown; the fragment list sets the page
     * count.
     */
    public IntegralPagerAdapter(Context context, FragmentManager fm, List<String> titleList, List<Fragment> fragmentList) {
        super(fm);
        this.titleList = titleList;
        this.mContext = context;
        this.mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the caller's fragment instance for that position, not a new one.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages.
        return mFragmentList != null ? mFragmentList.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Wraps the position over the title count; for example, with 2 titles, position 2 gives
        // title 0.
        int realPosition = (position) % titleList.size();
        return titleList.get(realPosition);
    }
}
