/*
 * Section-list entry for delivery addresses. The first constructor makes a header row with a
 * title; the second makes a content row holding one DeliveryAddressInfo.
 */
package com.lornerix.app.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class DeliveryAddressBean extends SectionEntity<DeliveryAddressInfo> {
    public DeliveryAddressBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public DeliveryAddressBean(DeliveryAddressInfo deliveryAddressInfo) {
        super(deliveryAddressInfo);
    }
}
