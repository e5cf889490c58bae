/*
 * Wrapper holding one NoticeInfo, set at construction and replaceable through setInfo.
 */
package com.lornerix.app.bean;

public class NoticeDetailBean {
    private NoticeInfo info;

    public NoticeDetailBean(NoticeInfo info) {
        this.info = info;
    }

    public NoticeInfo getInfo() {
        return info;
    }

    public void setInfo(NoticeInfo info) {
        this.info = info;
    }
}
