/*
 * Row of an attribute list for a multi-type adapter, where TYPE_HEADER or TYPE_CONTENT selects the
 * layout through getItemType. Both kinds of row carry a GoodBean.AttributeItem. Only the
 * three-argument constructor sets the AttributeValue list, so a row built with two arguments
 * returns null from getList until setList is called.
 */
package com.lornerix.app.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MultipleAttr implements MultiItemEntity {
    public static final int TYPE_HEADER = 1; //标题
    public static final int TYPE_CONTENT = 2; //内容

    private int itemType;
    private GoodBean.AttributeItem item;
    private List<GoodBean.AttributeValue> list;

    public MultipleAttr(int itemType, GoodBean.AttributeItem item) {
        this.itemType = itemType;
        this.item = item;
    }

    public MultipleAttr(int itemType, GoodBean.AttributeItem item, List<GoodBean.AttributeValue> list) {
        this.itemType = itemType;
        this.item = item;
        this.list = list;
    }

    public GoodBean.AttributeItem getItem() {
        return item;
    }

    public void setItem(GoodBean.AttributeItem item) {
        this.item = item;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public List<GoodBean.AttributeValue> getList() {
        return list;
    }

    public void setList(List<GoodBean.AttributeValue> list) {
        this.list = list;
    }
}
