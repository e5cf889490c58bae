/*
 * Row model for a BaseRecyclerViewAdapterHelper multi-type list: the adapter picks a row layout
 * from getItemType, and the two constructors fill either name or detailInfo, leaving the other
 * null.
 */
package com.lornerix.app.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class YourselfPerformanceDetailBean implements MultiItemEntity {
    public static final int TYPE_HEADER = 0x01;
    public static final int TYPE_CHILD = 0x02;

    private int itemType;
    private String name;
    private PerformanceBean.PerformanceInfo detailInfo;

    /**
     * Leaves detailInfo null and does not check itemType, so pairing TYPE_CHILD with a name still
     * compiles. Passing a bare null as the second argument is ambiguous between the two
     * constructors and will not compile.
     */
    public YourselfPerformanceDetailBean(int itemType, String name)
    {
        this.itemType = itemType;
        this.name = name;
    }

    public YourselfPerformanceDetailBean(int itemType, PerformanceBean.PerformanceInfo detailInfo)
    {
        this.itemType = itemType;
        this.detailInfo = detailInfo;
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

    public PerformanceBean.PerformanceInfo getDetailInfo() {
        return detailInfo;
    }

    public void setDetailInfo(PerformanceBean.PerformanceInfo detailInfo) {
        this.detailInfo = detailInfo;
    }
}
