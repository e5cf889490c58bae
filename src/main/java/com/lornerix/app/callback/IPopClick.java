/*
 * Completion callback with one string; the order list uses it for pay confirmation and for the
 * entered payment password.
 */
package com.lornerix.app.callback;

public interface IPopClick {
    void done(String password);
}
