/*
 * Keeps one shared cache that maps string keys to Lottie compositions. It holds at most 20 of them
 * and drops the least recently used.
 */
package app.model;

import androidx.collection.LruCache;

import com.airbnb.lottie.LottieComposition;

public class ResourceCache {
    public static final ResourceCache instance = new ResourceCache();
    /**
     * Uses the default entry size of one, so the limit of 20 counts entries.
     */
    public final LruCache<String, LottieComposition> cache = new LruCache<>(20);

    public void put(String key, LottieComposition value) {
        // Null keys are skipped because androidx LruCache rejects them with an exception.
        if (key == null) {
            return;
        }
        this.cache.put(key, value);
    }
}
