// Replaces FlycoTabLayout (com.flyco.tablayout): a tab strip showing a ViewPager's page titles,
// following the pager and switching pages on tab taps (handed on to the design TabLayout).
package com.flyco.tablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class SlidingTabLayout extends TabLayout {

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTabMode(MODE_SCROLLABLE);
    }

    public void setViewPager(ViewPager vp) {
        setupWithViewPager(vp);
    }
}
