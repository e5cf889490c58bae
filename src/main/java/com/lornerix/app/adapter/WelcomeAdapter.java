/*
 * Pages through a fixed list of fragments, returning the fragment stored at each position, and
 * reports zero pages when the list is null. The state pager may destroy off-screen pages and ask
 * for them again, and getItem then hands back the same instance from the list.
 */
package com.lornerix.app.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class WelcomeAdapter extends FragmentStatePagerAdapter {
    private Context mContext;
    private List<Fragment> mFragmentList;

    public WelcomeAdapter(Context mContext, FragmentManager fm, List<Fragment> mFragmentList) {
        super(fm);
        this.mContext = mContext;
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
}
