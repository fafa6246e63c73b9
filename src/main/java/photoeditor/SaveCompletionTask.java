/*
 * Finishes a save on the handler's thread. It first shuts down the executor passed in from the
 * save step, then reports to the listener either success with the image path or failure with the
 * recorded exception. On success with clearViewsEnabled set, it also removes every added view from
 * the parent, empties the added and redo lists and wipes the drawing view's paths and canvas.
 */
package photoeditor;

import android.graphics.Canvas;
import android.graphics.PorterDuff;

import java.util.concurrent.ExecutorService;

import kotlin.jvm.internal.Ref;

/** Reports the save result and, if requested, clears the added views and drawing. */
public final class SaveCompletionTask implements Runnable {
    public final ExecutorService executor;

    public final Ref.ObjectRef<Exception> result;

    public final SaveSettings saveSettings;

    public final PhotoEditorView owner;

    public final PhotoEditorView.ResultListener onSaveListener;

    public final String imagePath;

    public SaveCompletionTask(ExecutorService executor, Ref.ObjectRef<Exception> result, SaveSettings saveSettings,
            PhotoEditorView owner, PhotoEditorView.ResultListener onSaveListener, String imagePath) {
        this.executor = executor;
        this.result = result;
        this.saveSettings = saveSettings;
        this.owner = owner;
        this.onSaveListener = onSaveListener;
        this.imagePath = imagePath;
    }

    @Override
    public final void run() {
        executor.shutdownNow();
        Exception error = result.element;
        if (error == null) {
            if (saveSettings.clearViewsEnabled) {
                int last = owner.addedViews.size() - 1;
                for (int i = 0; i <= last; i++) {
                    owner.parentView.removeView(owner.addedViews.get(i));
                }
                // This check must run before the list is cleared: if the drawing view was among
                // the added views, the loop has just removed it, and adding it back keeps the
                // drawing surface in the parent.
                if (owner.addedViews.contains(owner.drawingView)) {
                    owner.parentView.addView(owner.drawingView);
                }
                owner.addedViews.clear();
                owner.redoViews.clear();
                DrawingView drawingView = owner.drawingView;
                if (drawingView != null) {
                    drawingView.paths.clear();
                    drawingView.redoPaths.clear();
                    Canvas canvas = drawingView.drawCanvas;
                    if (canvas != null) {
                        // Color 0 with CLEAR mode resets every pixel to transparent, erasing
                        // strokes already rendered to the canvas.
                        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    }
                    drawingView.invalidate();
                }
            }
            onSaveListener.onSuccess(imagePath);
        } else {
            onSaveListener.onFailure(error);
        }
    }
}
