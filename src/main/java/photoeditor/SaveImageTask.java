/*
 * Saves the editor's current look to a file. It takes the parent view's drawing cache, passes it
 * through removeTransparency when transparencyEnabled is set, resizes it to the target size and
 * compresses it into the file with the chosen format and quality. Any exception along the way is
 * caught and stored. After either path, a completion task is posted to the handler, which reports
 * the outcome and shuts the executor down.
 */
package photoeditor;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ExecutorService;

import graphics.BitmapUtil;

import kotlin.jvm.internal.Ref;

/** Writes the editor's drawing cache to a file, then reports the outcome on the handler. */
public final class SaveImageTask implements Runnable {
    public final String imagePath;

    public final PhotoEditorView owner;

    public final SaveSettings saveSettings;

    public final Handler handler;

    public final ExecutorService executor;

    public final PhotoEditorView.ResultListener onSaveListener;

    public SaveImageTask(String imagePath, PhotoEditorView owner, SaveSettings saveSettings, Handler handler,
            ExecutorService executor, PhotoEditorView.ResultListener onSaveListener) {
        this.imagePath = imagePath;
        this.owner = owner;
        this.saveSettings = saveSettings;
        this.handler = handler;
        this.executor = executor;
        this.onSaveListener = onSaveListener;
    }

    @Override
    public final void run() {
        File file = new File(imagePath);
        // The reference stays empty on success, and the completion task treats an empty reference
        // as success.
        Ref.ObjectRef<Exception> err = new Ref.ObjectRef<>();
        FileOutputStream stream = null;
        try {
            // The file is opened with append set to false, so an existing file at the path is
            // overwritten.
            stream = new FileOutputStream(file, false);
            owner.parentView.setDrawingCacheEnabled(true);
            Bitmap bitmap;
            if (saveSettings.transparencyEnabled) {
                Bitmap drawingCache = owner.parentView.getDrawingCache();
                bitmap = BitmapUtil.removeTransparency(drawingCache);
            } else {
                bitmap = owner.parentView.getDrawingCache();
            }
            Bitmap output;
            if (bitmap == null) {
                output = null;
            } else {
                output = owner.resizeBitmap(bitmap, saveSettings.targetWidth, saveSettings.targetHeight);
            }
            // With no bitmap nothing is compressed and the save is reported as failed.
            if (output != null) {
                output.compress(saveSettings.compressFormat, saveSettings.compressQuality, stream);
            } else {
                throw new IllegalStateException("No bitmap to save");
            }
            stream.flush();
            stream.close();
            Log.d("PhotoEditor", "File Saved Successfully");
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("PhotoEditor", "Failed to save File");
            err.element = e;
            // Closes a stream left open when the failure came during writing. Any error from this
            // close is dropped, so the original exception is the one reported.
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception ignored) {
                }
            }
        }
        handler.post(new SaveCompletionTask(executor, err, saveSettings, owner, onSaveListener, imagePath));
    }
}
