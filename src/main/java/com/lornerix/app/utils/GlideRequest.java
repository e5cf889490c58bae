/*
 * Typed Glide request builder whose option shortcuts keep the GlideRequest type through a call
 * chain, so they can be mixed with the inherited RequestBuilder methods.
 */
package com.lornerix.app.utils;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

/**
 * RequestBuilder with the option shortcuts the app chains after load(): each one applies the
 * option and returns this request.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {

    /**
     * Package-private, so only classes of this package can construct a request.
     */
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        // apply merges the options into this builder's own and returns a plain RequestBuilder.
        // Returning this instead keeps the chain typed as GlideRequest.
        apply(RequestOptions.placeholderOf(resourceId));
        return this;
    }

    @NonNull
    public GlideRequest<TranscodeType> centerCrop() {
        apply(RequestOptions.centerCropTransform());
        return this;
    }

    @NonNull
    public GlideRequest<TranscodeType> fitCenter() {
        apply(RequestOptions.fitCenterTransform());
        return this;
    }

    @NonNull
    public GlideRequest<TranscodeType> circleCrop() {
        apply(RequestOptions.circleCropTransform());
        return this;
    }
}
