/*
 * Row of a delivery-address list for a multi-type adapter. A TYPE_HEADER row is built with a name,
 * and a TYPE_CHILD row with an AddressBean.AddressInfo. Each constructor leaves the other fields
 * null or false. optionAble is set only by the three-argument constructor or setOptionAble.
 * itemType has a setter, so a row can change layout after creation.
 */
package com.lornerix.app.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultipleDeliveryAddress implements MultiItemEntity {
    public static final int TYPE_HEADER = 1; //头标题
    public static final int TYPE_CHILD = 2; //content

    private int itemType;
    private String name;
    private boolean optionAble;
    private AddressBean.AddressInfo addressInfo;

    /**
     * Header constructor: addressInfo stays null, so code reading header rows must not dereference
     * it.
     */
    public MultipleDeliveryAddress(int itemType, String name) {
        this.itemType = itemType;
        this.name = name;
    }

    public MultipleDeliveryAddress(int itemType, AddressBean.AddressInfo addressInfo) {
        this.itemType = itemType;
        this.addressInfo = addressInfo;
    }

    public MultipleDeliveryAddress(int itemType, boolean optionAble, AddressBean.AddressInfo addressInfo) {
        this.itemType = itemType;
        this.optionAble = optionAble;
        this.addressInfo = addressInfo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public AddressBean.AddressInfo getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(AddressBean.AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isOptionAble() {
        return optionAble;
    }

    public void setOptionAble(boolean optionAble) {
        this.optionAble = optionAble;
    }
}
