/*
 * Builds a scrolling column of plain text tabs and keeps their highlight in step with an optional
 * ViewPager. setTabAdapter replaces the strip's children with one centred TextView per adapter
 * title, and setupWithViewPager registers a single page listener on the pager. Tab taps and page
 * changes both end in setTabSelected. It recolours every tab from its own title's colours and
 * moves the pager only when the pager is on another page. When it moves the pager, the resulting
 * onPageSelected call finds the pager already on that page, so it recolours once more and stops
 * instead of looping.
 */
package com.lornerix.app.widget.verticaltablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lornerix.app.widget.verticaltablayout.adapter.TabAdapter;
import com.lornerix.app.widget.verticaltablayout.widget.ITabView;

/**
 * A scrolling column of tabs built from a TabAdapter; the app's tabs have no background or icon,
 * so only the titles are shown. Tapping a tab selects it (its text takes the title's selected
 * colour, the others the normal colour); after setupWithViewPager a tap shows the tab's page and
 * a page change selects its tab.
 */
public class VerticalTabLayout extends ScrollView {

    private final LinearLayout tabStrip;
    private TabAdapter tabAdapter;
    private ViewPager viewPager;
    /**
     * Kept as a field so the same listener instance can be removed from a pager when another one
     * is attached.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setTabSelected(position);
        }
    };

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the strip to the full height when the tabs are fewer than the
        // space holds.
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTabAdapter(TabAdapter adapter) {
        this.tabAdapter = adapter;
        tabStrip.removeAllViews();
        // Converts 14dp to pixels for this screen; each tab gets half of that on its sides and all
        // of it above and below.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                getResources().getDisplayMetrics());
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding / 2, padding, padding / 2, padding);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setText(adapter.getTitle(i).getContent());
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelected(position);
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        // Highlights the pager's current page if a pager is already attached, else the first tab;
        // when the pager comes later, setupWithViewPager colours the tabs again.
        setTabSelected(viewPager != null ? viewPager.getCurrentItem() : 0);
    }

    public void setupWithViewPager(ViewPager pager) {
        // Detaches the listener from the previous pager so that pager no longer changes this
        // strip's highlight.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(pageListener);
        setTabSelected(pager.getCurrentItem());
    }

    private void setTabSelected(int position) {
        // Before an adapter is set there are no titles to take colours from, so selections coming
        // from the pager are ignored.
        if (tabAdapter == null) {
            return;
        }
        // Titles are read from the adapter by child index on every call, so colours follow the
        // adapter's current answers.
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            TextView tab = (TextView) tabStrip.getChildAt(i);
            ITabView.TabTitle title = tabAdapter.getTitle(i);
            tab.setTextColor(i == position ? title.getColorSelected() : title.getColorNormal());
        }
        // For example, tapping tab 2 while the pager shows page 0 moves the pager to 2. Its
        // listener then calls this method again with 2, which only recolours.
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
    }
}
