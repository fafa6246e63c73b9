/*
 * Glide decoder that turns a GifDecoder into its next frame bitmap, wrapped as a pooled
 * BitmapResource. handles accepts every source, but a source that is not a GifDecoder throws
 * ClassCastException at the cast. decode ignores the requested size.
 */
package app.gif;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class GifBitmapDecoder implements ResourceDecoder {
    public final BitmapPool bitmapPool;

    public GifBitmapDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public boolean handles(Object source, Options options) {
        GifDecoder gifDecoder = (GifDecoder) source;
        return true;
    }

   @Override
    public Resource decode(Object source, int width, int height, Options options) {
        return BitmapResource.obtain(((GifDecoder) source).getNextFrame(), bitmapPool);
    }
}
