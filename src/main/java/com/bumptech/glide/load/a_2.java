/*
 * Asks a list of image header parsers, in order, for an image's orientation or type, and returns
 * the first answer that isn't the sentinel (-1 or UNKNOWN). The two stream methods make the stream
 * markable and mark it once. They then reset it after every parser, so each one reads from the
 * same starting point. The ByteBuffer method hands the same buffer to each parser in turn. A null
 * input or an empty parser list yields the sentinel.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public final class a_2 {
    public static int a(List<ImageHeaderParser> parsers, InputStream stream, ArrayPool pool) throws IOException {
        if (stream == null) {
            return -1;
        } else {
            // mark and reset below need a stream that supports them, so any other stream is
            // wrapped in a buffered stream that takes its arrays from the pool.
            if (!stream.markSupported()) {
                stream = new RecyclableBufferedInputStream(stream, pool);
            }

            // Mark up to 5 MB so the stream can be reset after each parser
            stream.mark(5242880);
            int orientation = -1;
            int index = 0;
            int size = parsers.size();

            while(true) {
                if (index < size) {
                    ImageHeaderParser parser = parsers.get(index);

                    int result;
                    try {
                        result = parser.getOrientation(stream, pool);
                    } finally {
                        // Resetting in finally rewinds the stream even when a parser throws; that
                        // exception then ends the loop, and the remaining parsers are not asked.
                        stream.reset();
                    }

                    // -1 means this parser had no answer; for example, with results [-1, 3] the
                    // second parser's 3 is returned and a third parser is never called.
                    if (result == -1) {
                        ++index;
                        continue;
                    }

                    orientation = result;
                }

                return orientation;
            }
        }
    }

    public static ImageType b(List<ImageHeaderParser> parsers, InputStream stream, ArrayPool pool) throws IOException {
        if (stream == null) {
            return ImageType.UNKNOWN;
        } else {
            if (!stream.markSupported()) {
                stream = new RecyclableBufferedInputStream(stream, pool);
            }

            // Mark up to 5 MB so the stream can be reset after each parser
            stream.mark(5242880);
            int size = parsers.size();
            int index = 0;

            while(true) {
                ImageType type;
                if (index < size) {
                    ImageHeaderParser parser = parsers.get(index);

                    try {
                        type = parser.getType(stream);
                    } finally {
                        stream.reset();
                    }

                    if (type == ImageType.UNKNOWN) {
                        ++index;
                        continue;
                    }
                } else {
                    type = ImageType.UNKNOWN;
                }

                return type;
            }
        }
    }

    public static ImageType c(List<ImageHeaderParser> parsers, ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageType.UNKNOWN;
        } else {
            int size = parsers.size();
            int index = 0;

            ImageType type;
            do {
                if (index >= size) {
                    return ImageType.UNKNOWN;
                }

                type = parsers.get(index++).getType(buffer);
            } while(type == ImageType.UNKNOWN);

            return type;
        }
    }
}
