// Stand-in for PictureSelector's gallery picker (com.luck.picture.lib), an outside device: a picked
// picture, held as a readable file; no compressing is done, so the compressed path is that file.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String compressPath;

    public LocalMedia(String path) {
        this.compressPath = path;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
