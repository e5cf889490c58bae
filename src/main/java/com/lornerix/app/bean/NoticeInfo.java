/*
 * Describes one notice: id, title, thumb, publish time, view count and a Base64-encoded body. It
 * is Serializable and is the element type of IndexBean's notice list.
 */
package com.lornerix.app.bean;

import android.util.Base64;

import java.io.Serializable;

public class NoticeInfo implements Serializable {
    private String nId;
    private String title;
    private String thumb;
    private String publishTime;
    private String views_count;
    private String info;

    public String getnId() {
        return nId;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getViews_count() {
        return views_count;
    }

    // info holds Base64 text
    public String getDecodeInfo() {
        // Has no null check, so info must be set; "aGk=" decodes to "hi".
        return new String(Base64.decode(info, Base64.DEFAULT));
    }
}
