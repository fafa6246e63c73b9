package app.gif;

import app.bitmap.BitmapResource;
import app.engine.Resource;
import app.gifdecoder.GifDecoder;
import app.image.Options;
import app.image.ResourceDecoder;
import app.pool.BitmapPool;

/**
 * Each decode returns the decoder's next frame as a pooled bitmap resource. Width and height are
 * ignored.
 */
public final class GifBitmapDecoder implements ResourceDecoder {
    public final BitmapPool bitmapPool;

    public GifBitmapDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public boolean canDecode(Object source, Options options) {
        GifDecoder gifDecoder = (GifDecoder) source;
        return true;
    }

   @Override
    public Resource decode(Object source, int width, int height, Options options) {
        return BitmapResource.obtain(((GifDecoder) source).getNextFrame(), bitmapPool);
    }
}
