/*
 * Holds one image path string, readable only through getImgPath.
 */
package com.lornerix.app.bean;

public class ImageBean {
    private String imgPath;

    public String getImgPath() {
        return imgPath;
    }
}
