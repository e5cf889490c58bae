/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.lornerix.app.bean;

public class DeliveryAddressInfo {
}
