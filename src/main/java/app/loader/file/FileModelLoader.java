/*
 * Decoder that claims every model and wraps it, cast to File, in a FileDataFetcher without reading
 * the file; a non-File model fails the cast with ClassCastException.
 */
package app.loader.file;

import java.io.File;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

public class FileModelLoader implements ResourceDecoder {
    @Override // load.ResourceDecoder
    public boolean handles(Object model, Options options) {
        File file = (File) model;
        return true;
    }

    @Override // load.ResourceDecoder
    public Resource decode(Object model, int width, int height, Options options) {
        File file = (File) model;
        return new FileDataFetcher(file);
    }
}
