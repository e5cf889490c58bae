/*
 * Receives one of four sort choices: price or date, ascending or descending.
 */
package com.lornerix.app.callback;

public interface DialogSortCallback {

    void priceAsc();
    void priceDesc();
    void dateAsc();
    void dateDesc();
}
