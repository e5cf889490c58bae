/*
 * Stores a price string set once by the constructor and has no getter.
 */
package com.lornerix.app.bean;

public class OrderItem {
    private String price;

    public OrderItem(String price) {
        this.price = price;
    }
}
