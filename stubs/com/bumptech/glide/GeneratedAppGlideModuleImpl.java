// Stand-in for the class that Glide's annotation processor generates from the app's @GlideModule (this build runs
// no annotation processor): Glide finds it by name, hands on to app.download.StickerGlideModule, and its request
// manager factory builds the app's generated StickerRequestManager.
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.Set;

import app.download.StickerGlideModule;
import app.download.StickerRequestManager;

final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final StickerGlideModule appGlideModule = new StickerGlideModule();

    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return (glide, lifecycle, treeNode, context) -> new StickerRequestManager(glide, new manager.Lifecycle() {
            @Override
            public void addListener(LifecycleListener listener) {
                lifecycle.addListener(listener);
            }

            @Override
            public void removeListener(LifecycleListener listener) {
                lifecycle.removeListener(listener);
            }
        }, treeNode::getDescendants, context);
    }
}
