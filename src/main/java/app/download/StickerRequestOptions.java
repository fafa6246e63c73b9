/*
 * Subclass of request.RequestOptions whose overrides call the superclass version and cast the
 * result back to StickerRequestOptions, so chained option calls keep the subclass type. Each cast
 * succeeds only when the superclass hands back this object or another StickerRequestOptions.
 * StickerRequestManager copies foreign options into a new instance through applyOptions.
 */
package app.download;

public final class StickerRequestOptions extends request.RequestOptions {
    @Override
    public request.BaseRequestOptions apply(request.BaseRequestOptions options) {
        // Merges options of the request.BaseRequestOptions type; applyOptions below covers Glide's
        // own BaseRequestOptions type.
        return (StickerRequestOptions) super.apply(options);
    }

    @Override
    public request.BaseRequestOptions b() {
        return (StickerRequestOptions) super.b();
    }

    @Override
    public request.BaseRequestOptions clone() {
        // clone is answered through d_4, so both return the same kind of result.
        return (StickerRequestOptions) super.d_4();
    }

    @Override
    public request.BaseRequestOptions d_4() {
        return (StickerRequestOptions) super.d_4();
    }

    @Override
    public request.BaseRequestOptions decode(Class c) {
        return (StickerRequestOptions) super.decode(c);
    }

    @Override
    public request.BaseRequestOptions diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (StickerRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public request.BaseRequestOptions downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
        return (StickerRequestOptions) super.downsample(strategy);
    }

    @Override
    public request.BaseRequestOptions i() {
        // Locks this instance and returns it without going through the superclass, so no cast is
        // needed.
        lock();
        return this;
    }

    @Override
    public request.BaseRequestOptions j() {
        return (StickerRequestOptions) super.j();
    }

    @Override
    public request.BaseRequestOptions k() {
        return (StickerRequestOptions) super.k();
    }

    @Override
    public request.BaseRequestOptions l() {
        return (StickerRequestOptions) super.l();
    }

    @Override
    public request.BaseRequestOptions override(int width, int height) {
        return (StickerRequestOptions) super.override(width, height);
    }

    @Override
    public request.BaseRequestOptions r(int resourceId) {
        return (StickerRequestOptions) super.r(resourceId);
    }

    @Override
    public request.BaseRequestOptions priority(com.bumptech.glide.Priority priority) {
        return (StickerRequestOptions) super.priority(priority);
    }

    @Override
    public request.BaseRequestOptions set(com.bumptech.glide.load.Option option, Object value) {
        // Generic option setter; the value's type is not checked here, only by the superclass.
        return (StickerRequestOptions) super.set(option, value);
    }

    @Override
    public request.BaseRequestOptions signature(com.bumptech.glide.load.Key requestListener) {
        return (StickerRequestOptions) super.signature(requestListener);
    }

    @Override
    public request.BaseRequestOptions w(boolean isCacheable) {
        return (StickerRequestOptions) super.w(isCacheable);
    }

    @Override
    public request.BaseRequestOptions z(boolean doValidateOnResume) {
        return (StickerRequestOptions) super.z(doValidateOnResume);
    }

    /**
     * Entry point used by StickerRequestManager to copy settings from a Glide options object into
     * this instance, returned cast to the subclass.
     */
    public StickerRequestOptions applyOptions(com.bumptech.glide.request.BaseRequestOptions<?> options) {
        return (StickerRequestOptions) super.apply(options);
    }
}
