/*
 * Empty app-wide Glide module; it overrides nothing, keeping Glide's defaults.
 */
package com.lornerix.app.utils;

import com.bumptech.glide.module.AppGlideModule;

public class MyAppGlideModule extends AppGlideModule {

}
