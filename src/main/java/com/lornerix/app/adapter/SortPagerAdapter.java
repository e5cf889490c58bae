/*
 * Feeds a ViewPager with a list of fragments and their tab titles supplied by the caller. As a
 * FragmentStatePagerAdapter, it asks getItem for a fragment when a page is first needed, and saves
 * and removes the state of pages that move off screen.
 */
package com.lornerix.app.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class SortPagerAdapter extends FragmentStatePagerAdapter {

    private List<String> titleList;
    private Context mContext;
    private List<Fragment> mFragmentList;



    public SortPagerAdapter(Context mContext, FragmentManager fm, List<String> titleList,  List<Fragment> mFragmentList) {
        super(fm);
        this.titleList = titleList;
        this.mContext = mContext;
        this.mFragmentList = mFragmentList;
    }


    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);//返回指定的fragment
    }


    @Override
    public int getCount() {

        return mFragmentList!=null?mFragmentList.size():0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles wrap around when there are fewer titles than fragments: with three titles,
        // position 4 shows title 1. An empty title list makes the modulo divide by zero.
        int realPosition = position % titleList.size();
        return titleList.get(realPosition);
    }
}
