/*
 * Signals agreement through one no-argument agree call and carries no data.
 */
package com.lornerix.app.callback;

public interface ProtocolCallback {
    void agree();
}
