/*
 * Glide RequestManager that makes every request builder a StickerRequest and every installed
 * options object a StickerRequestOptions. Typed builders come from the overridden as, and each
 * load overload starts from the drawable builder m, so callers can cast results to StickerRequest.
 */
package app.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import manager.Lifecycle;
import manager.RequestManagerTreeNode;

public class StickerRequestManager extends RequestManager {
    public StickerRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override // com.bumptech.glide.RequestManager
    public void setRequestOptions(com.bumptech.glide.request.RequestOptions options) {
        // Options already of the subclass are installed as given; any other options are copied
        // into a fresh StickerRequestOptions through applyOptions.
        if (options instanceof StickerRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new StickerRequestOptions().applyOptions(options));
        }
    }

    @Override // com.bumptech.glide.RequestManager
    public RequestBuilder as(Class resourceClass) {
        // Builds the StickerRequest from this manager's glide and context; the casts in asBitmap,
        // m and asGif rely on the superclass building those builders through this override.
        return new StickerRequest<>(glide, this, resourceClass, context);
    }

    @Override // com.bumptech.glide.RequestManager
    public RequestBuilder asBitmap() {
        return (StickerRequest) super.asBitmap();
    }

    // com.bumptech.glide.RequestManager.asDrawable, the builder every load overload starts from
    public RequestBuilder m() {
        return (StickerRequest) super.asDrawable();
    }

    @Override // com.bumptech.glide.RequestManager
    public RequestBuilder asGif() {
        return (StickerRequest) super.asGif();
    }

    @Override // com.bumptech.glide.RequestManager
    public RequestBuilder load(Bitmap bitmap) {
        // All load overloads share the drawable builder from m, so each returned builder decodes
        // into a Drawable whatever the model type.
        return (StickerRequest) m().load(bitmap);
    }

    @Override // com.bumptech.glide.RequestManager
    public RequestBuilder load(Drawable drawable) {
        return (StickerRequest) m().load(drawable);
    }

    @Override // com.bumptech.glide.RequestManager
    public RequestBuilder load(Uri uri) {
        return (StickerRequest) m().load(uri);
    }

    @Override // com.bumptech.glide.RequestManager
    public RequestBuilder load(Integer resourceId) {
        return (StickerRequest) m().load(resourceId);
    }

    @Override // com.bumptech.glide.RequestManager
    public RequestBuilder load(Object model) {
        return (StickerRequest) m().load(model);
    }

    @Override // com.bumptech.glide.RequestManager
    public RequestBuilder load(String string) {
        return (StickerRequest) m().load(string);
    }
}
