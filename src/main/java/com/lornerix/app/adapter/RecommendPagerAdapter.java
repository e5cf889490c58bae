/*
 * Feeds a ViewPager with a fixed list of fragments and their tab titles. FragmentStatePagerAdapter
 * may destroy off-screen pages and keep only their saved state, asking getItem for the fragment
 * again later.
 */
package com.lornerix.app.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class RecommendPagerAdapter extends FragmentStatePagerAdapter {

    private Context mContext;
    private List<Fragment> mFragmentList;
    private List<String> titleList;

    public RecommendPagerAdapter(Context context, FragmentManager fm, List<String> titleList, List<Fragment> mFragmentList) {
        super(fm);
        this.titleList = titleList;
        this.mContext = context;
        this.mFragmentList = mFragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList != null ? mFragmentList.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are picked modulo the title count, so with 2 titles and 3 fragments, position 2
        // shows title 0. The title list must not be empty, since a modulo by zero throws
        // ArithmeticException.
        return titleList.get(position % titleList.size());
    }
}
