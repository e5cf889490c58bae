/*
 * Section-list entry built either as a header with a title or as a content row holding one
 * NormInfo.
 */
package com.lornerix.app.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class NormBean extends SectionEntity<NormInfo> {
    public NormBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public NormBean(NormInfo normInfo) {
        super(normInfo);
    }
}
