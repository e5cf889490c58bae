/*
 * Receives each key value as a String through a single getKey call.
 */
package com.lornerix.app.callback;

public interface IKeyboard {
    void getKey(String key);
}
