/*
 * Turns the image an ImageView shows into grayscale by filtering its colours.
 */
package com.lornerix.app.utils;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

public class ImageUtil {
    /**
     * 将view内容变为黑白
     * @param view ImageView
     */
    public static void toGrayScale(ImageView view) {


        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 removes all colour, leaving each pixel grey.
        cm.setSaturation(0);


        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);

        view.setColorFilter(f);




    }

}
