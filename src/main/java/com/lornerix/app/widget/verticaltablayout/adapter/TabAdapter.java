package com.lornerix.app.widget.verticaltablayout.adapter;

import com.lornerix.app.widget.verticaltablayout.widget.ITabView;

/**
 * Describes the tabs of a VerticalTabLayout: how many, and each one's title, background resource
 * (-1 for none) and icon (null for none).
 */
public interface TabAdapter {

    int getCount();

    ITabView.TabTitle getTitle(int position);

    int getBackground(int position);

    ITabView.TabIcon getIcon(int position);
}
