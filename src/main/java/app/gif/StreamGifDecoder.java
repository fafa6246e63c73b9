/*
 * Decodes an animated GIF from an InputStream by reading the whole stream into memory and passing
 * it as a ByteBuffer to the wrapped GifDrawable decoder. handles checks the disable-animation
 * option first and only then sniffs the header, so a stream is not probed when animation is off. A
 * read failure is logged and yields null instead of an exception.
 */
package app.gif;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public class StreamGifDecoder implements ResourceDecoder {
    public final List<ImageHeaderParser> parsers;
    public final ResourceDecoder<ByteBuffer, GifDrawable> gifDecoder;
    public final ArrayPool arrayPool;

    public StreamGifDecoder(List<ImageHeaderParser> parsers, ResourceDecoder<ByteBuffer, GifDrawable> gifDecoder,
        ArrayPool arrayPool) {
        this.parsers = parsers;
        this.gifDecoder = gifDecoder;
        this.arrayPool = arrayPool;
    }

    @Override
    public boolean handles(Object source, Options options) throws IOException {
        InputStream input = (InputStream) source;
        return !options.get(GifOptions.DISABLE_ANIMATION).booleanValue()
                && ImageHeaderParserUtils.getType(this.parsers, input, this.arrayPool) == ImageHeaderParser.ImageType.GIF;
    }

     @Override
    public Resource<GifDrawable> decode(Object source, int width, int height, Options options) throws IOException {
        InputStream input = (InputStream) source;
        byte[] byteBuf = null;
        // The stream is copied at most 16384 bytes per read until read returns -1; for example, a
        // 40000-byte stream needs at least three reads.
        ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream(16384);
        try {
            byte[] buffer = new byte[16384];
            while (true) {
                int read = input.read(buffer);
                if (read == -1) {
                    break;
                }
                byteOutputStream.write(buffer, 0, read);
            }
            byteOutputStream.flush();
            byteBuf = byteOutputStream.toByteArray();
        } catch (IOException e) {
            // Level 5 is Log.WARN, so the warning appears only when that tag is loggable at warn
            // level.
            if (Log.isLoggable("StreamGifDecoder", 5)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
        }
        // byteBuf stays null when reading failed at any point, so partial data is never decoded.
        if (byteBuf != null) {
            ByteBuffer byteBuffer = ByteBuffer.wrap(byteBuf);
            return this.gifDecoder.decode(byteBuffer, width, height, options);
        }
        return null;
    }
}
