/*
 * Empty Glide module, so Glide runs with its default configuration.
 */
package com.lornerix.app.utils;

import com.bumptech.glide.module.AppGlideModule;

public final class MrfAppGlideModule extends AppGlideModule {
}
