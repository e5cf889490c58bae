// Stand-in for the UMeng share SDK (com.umeng.socialize), an outside service: an image by its URL.
// Nothing is shared, so the URL is not kept.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String imageUrl) {
    }
}
