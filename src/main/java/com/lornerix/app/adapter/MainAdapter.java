/*
 * Feeds a ViewPager from a caller-supplied list of fragments and a parallel list of tab titles.
 * Being a FragmentStatePagerAdapter, it lets off-screen fragments be destroyed while their saved
 * state is kept.
 */
package com.lornerix.app.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class MainAdapter extends FragmentStatePagerAdapter {

    private Context mContext;
    private List<String> titleList;
    private List<Fragment> mFragmentList;

    public MainAdapter(Context _context, FragmentManager manager, List<String> _titleList, List<Fragment> fragmentList) {
        super(manager);
        this.titleList = _titleList;
        this.mContext = _context;
        this.mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    /**
     * A null fragment list reports zero pages.
     */
    @Override
    public int getCount() {
        //mFragmentList不为空，就返回mFragmentList的显示个数，否则为零
        return mFragmentList != null ? mFragmentList.size() : 0;
    }

    /**
     * Titles wrap by modulo: with three titles, page 4 gets title index 1. An empty title list
     * makes the modulo throw ArithmeticException.
     */
    public CharSequence getPageTitle(int position) {
        return titleList.get(position % titleList.size());
    }
}
