/*
 * One logistics tracking entry, a content text and a time text. The setters return this, so an
 * entry can be built as new LogisticsInfo().setContent(c).setTime(t). The no-argument constructor
 * leaves both fields null.
 */
package com.lornerix.app.bean;

public class LogisticsInfo {
    private String content;
    private String time;

    public LogisticsInfo(){}

    public LogisticsInfo(String content, String time) {
        this.content = content;
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public LogisticsInfo setContent(String content) {
        this.content = content;
        return this;
    }

    public String getTime() {
        return time;
    }

    public LogisticsInfo setTime(String time) {
        this.time = time;
        return this;
    }
}
