/*
 * Row of a performance detail list for a multi-type adapter. TYPE_HEADER rows carry a name and
 * TYPE_CHILD rows a PerformanceBean.PerformanceInfo. Each constructor sets only its own payload,
 * so name is null on child rows and performanceInfo is null on header rows. itemType can be
 * changed later with setItemType.
 */
package com.lornerix.app.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultiplePerformanceDetailBean implements MultiItemEntity{

    public static final int TYPE_HEADER = 1;
    public static final int TYPE_CHILD = 2;

    private int itemType;
    private String name;
    private PerformanceBean.PerformanceInfo performanceInfo;

    public MultiplePerformanceDetailBean(int itemType, String name) {
        this.itemType = itemType;
        this.name = name;
    }

    public MultiplePerformanceDetailBean(int itemType, PerformanceBean.PerformanceInfo performanceInfo) {
        this.itemType = itemType;
        this.performanceInfo = performanceInfo;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public PerformanceBean.PerformanceInfo getPerformanceInfo() {
        return performanceInfo;
    }

    public void setPerformanceInfo(PerformanceBean.PerformanceInfo performanceInfo) {
        this.performanceInfo = performanceInfo;
    }
}
