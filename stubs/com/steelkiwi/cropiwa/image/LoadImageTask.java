// Stand-in for CropIwa's com.steelkiwi.cropiwa.image.LoadImageTask (not served): decodes the picture at a Uri,
// sampled down to about the requested size, off the main thread, and hands it to CropIwaBitmapManager.
package com.steelkiwi.cropiwa.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class LoadImageTask extends AsyncTask<Void, Void, Throwable> {
    private final Context context;
    private final Uri uri;
    private final int desiredWidth;
    private final int desiredHeight;
    private Bitmap result;

    public LoadImageTask(Context context, Uri uri, int desiredWidth, int desiredHeight) {
        this.context = context;
        this.uri = uri;
        this.desiredWidth = desiredWidth;
        this.desiredHeight = desiredHeight;
    }

    @Override
    protected Throwable doInBackground(Void... params) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = open()) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (bounds.outWidth / (options.inSampleSize * 2) >= desiredWidth
                    && bounds.outHeight / (options.inSampleSize * 2) >= desiredHeight) {
                options.inSampleSize *= 2;
            }
            try (InputStream in = open()) {
                result = BitmapFactory.decodeStream(in, null, options);
            }
            return result == null ? new IOException("Can't decode " + uri) : null;
        } catch (IOException | RuntimeException e) {
            return e;
        }
    }

    private InputStream open() throws FileNotFoundException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return in;
    }

    @Override
    protected void onPostExecute(Throwable error) {
        CropIwaBitmapManager.get().notifyListener(uri, result, error);
    }
}
