/*
 * Delivers the selected IndexBean.BankInfo to the party waiting on the choice.
 */
package com.lornerix.app.callback;

import com.lornerix.app.bean.IndexBean;

public interface IBankCallback {
    void selectBank(IndexBean.BankInfo bankInfo);
}
