/*
 * Lets a share dialog hand one file to any of five separate destination handlers.
 */
package com.lornerix.app.callback;

import java.io.File;

public interface DialogShareCallback {
    void shareToWeiXin(File bitmapFile);

    void shareToQQ(File bitmapFile);

    void shareToWeiBo(File bitmapFile);

    void shareToXiaZai(File bitmapFile);

    void shareToPengYouQuan(File bitmapFile);

}
