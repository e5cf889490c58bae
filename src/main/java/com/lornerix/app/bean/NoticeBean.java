/*
 * Wraps a list of NoticeInfo items, exposed only through getList.
 */
package com.lornerix.app.bean;

import java.util.List;

public class NoticeBean {
    private List<NoticeInfo> list;

    public List<NoticeInfo> getList() {
        return list;
    }
}
