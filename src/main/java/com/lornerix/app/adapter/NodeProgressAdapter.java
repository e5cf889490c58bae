/*
 * Abstracts a source of logistics entries: their count and the list itself.
 */
package com.lornerix.app.adapter;

import com.lornerix.app.bean.LogisticsInfo;

import java.util.List;

public interface NodeProgressAdapter {
    int getCount();
    List<LogisticsInfo> getData();

}
