// Replaces BaseRecyclerViewAdapterHelper 2.x (com.chad.library): a list entry that is either a
// section header (text only) or a content row; nothing reads a content row's item, so it is not kept.
package com.chad.library.adapter.base.entity;

public abstract class SectionEntity<T> {
    public boolean isHeader;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionEntity(T t) {
    }
}
