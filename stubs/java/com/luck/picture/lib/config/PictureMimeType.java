// Stand-in for PictureSelector's gallery picker (com.luck.picture.lib), an outside device: the
// kind of media asked for (images only here).
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }
}
