/*
 * Plays a GIF by loading one decoded frame at a time through Glide and handing each frame to
 * listeners on the main thread at its due time. scheduleNextFrame advances the GifDecoder and
 * requests the new frame into a DelayTarget. When the bitmap arrives, the target posts itself to
 * the main-looper handler for that time, and the handler calls onFrameReady. onFrameReady swaps
 * the shown frame, notifies listeners and schedules the next frame. scheduleNextFrame starts no
 * new load while the loading flag is set, and replaced targets are released through handler
 * message 2.
 */
package app.gif;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.util.Util;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class FrameLoader {
   public final Handler handler;
    public final List<FrameListener> callbacks = new ArrayList<>();
    public final BitmapPool bitmapPool;
    public final com.bumptech.glide.RequestManager requestManager;
    public final GifDecoder gifDecoder;
    /**
     * The first frame given to setFrame; it is returned to the bitmap pool once a loaded frame
     * replaces it.
     */
    public Bitmap bitmap;
    public DelayTarget current;
    public DelayTarget nextFrame;
    /**
     * A frame that arrived while playback was stopped, kept so it is shown first when scheduling
     * resumes.
     */
    public DelayTarget deferredFrame;
    public com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder;
    public boolean loading;
    public boolean started;
    public boolean cleared;
    public int byteSize;
    public Transformation<Bitmap> transformation;
    public int width;
    public int height;
    public FrameLoader(com.bumptech.glide.Glide glide, GifDecoder gifDecoder, int width, int height, Transformation<Bitmap> transformation, Bitmap firstFrame) {
        BitmapPool pool = glide.getBitmapPool();
        com.bumptech.glide.RequestManager manager = com.bumptech.glide.Glide.with(glide.getContext());
        // Frames skip the memory cache and use the animation pool. The requested size is the
        // constructor's width and height, while the width and height fields are later taken from
        // the first frame bitmap.
        com.bumptech.glide.RequestBuilder<Bitmap> builder = com.bumptech.glide.Glide.with(glide.getContext()).asBitmap().apply(
                ((RequestOptions) RequestOptions
                .diskCacheStrategyOf(DiskCacheStrategy.DATA)
                .skipMemoryCache(true)
                .useAnimationPool(true))
                .override(width, height));
        requestManager = manager;
        Handler handler = new Handler(Looper.getMainLooper(), new FrameHandlerCallback());
        bitmapPool = pool;
        this.handler = handler;
        requestBuilder = builder;
        this.gifDecoder = gifDecoder;
        setFrame(transformation, firstFrame);
    }

    public final void scheduleNextFrame() {
        if (started && !loading) {
            if (deferredFrame != null) {
                DelayTarget delayTarget = deferredFrame;
                deferredFrame = null;
                onFrameReady(delayTarget);
                return;
            }
            loading = true;
            // The delay is read before advance moves the decoder; with a delay of 100 at uptime
            // 5000, the frame is due at 5100.
            int delay = gifDecoder.getNextDelay();
            long targetTime = SystemClock.uptimeMillis() + delay;
            gifDecoder.advance();
            nextFrame = new DelayTarget(handler, gifDecoder.getCurrentFrameIndex(), targetTime);
            // A random signature gives each frame request a distinct cache key, so a cached
            // earlier frame is not matched for the same decoder.
            com.bumptech.glide.RequestBuilder<Bitmap> frameRequest = requestBuilder.apply(RequestOptions.signatureOf(new ObjectKey(Math.random()))).load(gifDecoder);
            frameRequest.into(nextFrame);
        }
    }

    public void onFrameReady(DelayTarget frame) {
        loading = false;
        // After clearing, a delivered frame is not shown; its target is handed to message 2 for
        // release.
        if (cleared) {
            handler.obtainMessage(2, frame).sendToTarget();
            return;
        }
        if (!started) {
            deferredFrame = frame;
            return;
        }
        // A null resource means the load was cleared before delivery. Nothing is shown, but the
        // next frame is still scheduled.
        if (frame.resource != null) {
            Bitmap previous = bitmap;
            if (previous != null) {
                bitmapPool.put(previous);
                bitmap = null;
            }
            DelayTarget old = current;
            current = frame;
            // Listeners are notified from last to first, and the replaced target is released only
            // afterwards through the handler.
            int callbackIndex = callbacks.size();
            while (--callbackIndex >= 0) {
                callbacks.get(callbackIndex).onFrameAvailable();
            }
            if (old != null) {
                handler.obtainMessage(2, old).sendToTarget();
            }
        }
        scheduleNextFrame();
    }

    public void setFrame(Transformation<Bitmap> transformation, Bitmap bitmap) {
        this.transformation = Objects.requireNonNull(transformation, "Argument must not be null");
        this.bitmap = Objects.requireNonNull(bitmap, "Argument must not be null");
        // Each call adds the transformation to the request builder, and the byte size and
        // dimensions are recomputed from the new bitmap.
        requestBuilder = requestBuilder.apply(new RequestOptions().transform(transformation));
        byteSize = Util.getBitmapByteSize(bitmap);
        width = bitmap.getWidth();
        height = bitmap.getHeight();
    }

    // Message 1 delivers a loaded frame, message 2 clears a frame target that is no longer shown.
    public class FrameHandlerCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    DelayTarget obj = (DelayTarget) msg.obj;
                    onFrameReady(obj);
                    return true;
                case 2:
                    obj = (DelayTarget) msg.obj;
                    requestManager.clear(obj);
                    return false;
                default:
                    return false;
            }
        }
    }

    public static class DelayTarget extends CustomTarget {
        public final Handler handler;
        public final int index;
        public final long targetTime;
        public Bitmap resource;

        public DelayTarget(Handler handler, int index, long targetTime) {
            this.handler = handler;
            this.index = index;
            this.targetTime = targetTime;
        }

        @Override
        public void onResourceReady(Object object, Transition transition) {
            resource = (Bitmap) object;
            Message message = handler.obtainMessage(1, this);
            handler.sendMessageAtTime(message, targetTime);
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            resource = null;
        }
    }

    public interface FrameListener {
        void onFrameAvailable();
    }
}
