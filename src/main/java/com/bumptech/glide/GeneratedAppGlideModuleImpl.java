/*
 * Sends Glide's setup hooks to one MrfAppGlideModule instance. applyOptions, registerComponents
 * and isManifestParsingEnabled all delegate to that field, so Glide's options, registry and
 * manifest choice come only from it. The request-manager factory makes every RequestManager that
 * Glide builds through it a GlideRequests, so code that gets a manager this way gets that
 * subclass.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.lornerix.app.utils.GlideRequests;
import com.lornerix.app.utils.MrfAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * The app's module glue, written by hand in place of Glide's annotation processor: Glide loads this
 * class by name, applies MrfAppGlideModule and builds its RequestManagers as GlideRequests.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    private final MrfAppGlideModule appGlideModule = new MrfAppGlideModule();

    GeneratedAppGlideModuleImpl() {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // No module classes are excluded, so when manifest parsing is enabled nothing it finds is
        // skipped.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Each call returns a new factory that holds no state, so any such factory builds the same
        // kind of manager.
        return new RequestManagerRetriever.RequestManagerFactory() {
            @NonNull
            @Override
            public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
                return new GlideRequests(glide, lifecycle, treeNode, context);
            }
        };
    }
}
