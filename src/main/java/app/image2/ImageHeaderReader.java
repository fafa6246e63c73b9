/*
 * Bundles the header parsers, thumbnail source, bitmap array pool and content resolver that image
 * header reading needs.
 */
package app.image2;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import buffers.BufferPool;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.util.List;

public class ImageHeaderReader {

	public final List<ImageHeaderParser> parsers;
	public final ThumbnailSource loader;
	public final ArrayPool bitmapPool;
	public static final BufferPool defaultArrayPool = new BufferPool();
	public final ContentResolver contentResolver;
	/**
	 * Always the static shared instance, so every reader uses one BufferPool.
	 */
	public final BufferPool arrayPool = defaultArrayPool;

	public ImageHeaderReader(List<ImageHeaderParser> parsers, ThumbnailSource loader, ArrayPool bitmapPool, ContentResolver contentResolver) {
		this.loader = loader;
		this.bitmapPool = bitmapPool;
		this.contentResolver = contentResolver;
		this.parsers = parsers;
	}
}
