/*
 * Hands back the selected sex value as a plain String through selectSex.
 */
package com.lornerix.app.callback;

public interface ISexCallback {
    void selectSex(String sex);
}
