/*
 * Holds one name string, readable only through getName.
 */
package com.lornerix.app.bean;

public class HistoryInfo {
    private String name;

    public String getName() {
        return name;
    }
}
