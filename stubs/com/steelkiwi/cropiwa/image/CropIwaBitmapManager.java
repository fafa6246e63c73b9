// Stand-in for CropIwa's com.steelkiwi.cropiwa.image.CropIwaBitmapManager (not served): one listener per
// Uri waits for the bitmap that LoadImageTask decodes. lock and requests are the names
// app.image.LoadBitmapCommand (CropIwa's LoadBitmapCommand) gives its private request lock and map.
package com.steelkiwi.cropiwa.image;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class CropIwaBitmapManager {
    private static final CropIwaBitmapManager INSTANCE = new CropIwaBitmapManager();

    public final Object lock = new Object();
    public final Map<Uri, BitmapLoadListener> requests = new HashMap<>();

    public static CropIwaBitmapManager get() {
        return INSTANCE;
    }

    void notifyListener(Uri uri, Bitmap result, Throwable error) {
        BitmapLoadListener listener;
        synchronized (lock) {
            listener = requests.remove(uri);
        }
        if (listener == null) {
            return;
        }
        if (error != null) {
            listener.onLoadFailed(error);
        } else {
            listener.onBitmapLoaded(uri, result);
        }
    }

    public interface BitmapLoadListener {
        void onBitmapLoaded(Uri imageUri, Bitmap bitmap);

        void onLoadFailed(Throwable e);
    }
}
