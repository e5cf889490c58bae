package com.lornerix.app.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Entry of the app's typed Glide API: Glide.with gives GlideRequests, because the app's
 * GeneratedAppGlideModuleImpl (package com.bumptech.glide) hands Glide a factory that builds them.
 */
public final class GlideApp {

    private GlideApp() {
    }

    public static GlideRequests with(Context context) {
        return (GlideRequests) Glide.with(context);
    }
}
