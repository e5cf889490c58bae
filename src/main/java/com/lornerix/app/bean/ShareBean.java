/*
 * Holds share data in one inner ShareInfo with url, title, content and image strings; the outer
 * class has no fields and only encloses it.
 */
package com.lornerix.app.bean;

public class ShareBean {
    public class ShareInfo {
        private String share_url;
        private String share_title;
        private String share_content;
        private String share_image;

        public String getShare_url() {
            return share_url;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_content() {
            return share_content;
        }

        public String getShare_image() {
            return share_image;
        }
    }
}
