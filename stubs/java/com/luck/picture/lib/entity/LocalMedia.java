// Stand-in for PictureSelector's gallery picker (com.luck.picture.lib), an outside device: a picked
// picture, held as a readable file; no compressing or cropping is done, so every path is that file.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;
    private final String compressPath;
    private final String cutPath;

    public LocalMedia(String path) {
        this.path = path;
        this.compressPath = path;
        this.cutPath = path;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
