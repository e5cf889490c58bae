/*
 * Listener that a dialog calls with either a confirm or a dismiss result.
 */
package com.lornerix.app.callback;

public interface DialogClickCallback {
    void submit();
    void cancel();
}
