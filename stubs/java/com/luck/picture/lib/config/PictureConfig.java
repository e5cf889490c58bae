// Stand-in for PictureSelector's gallery picker (com.luck.picture.lib), an outside device: constants.
package com.luck.picture.lib.config;

public final class PictureConfig {

    public static final int MULTIPLE = 2;
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
