/*
 * Cancelling the conversion dialog stops the GIF-to-WebP work in progress. The listener reaches
 * the converter through the activity's image editor and asks the native FFmpeg layer to cancel
 * each of that converter's sessions that is currently running.
 */
package app.editor;

import android.content.DialogInterface;

import com.obretia.minovan.ui.editor_gif.EditorGifActivity;
import com.arthenica.ffmpegkit.AbstractSession;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.SessionState;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import photoeditor.PhotoEditorView;
import app.galvaro.WebpConverter;

public final class EditorGifCancelListener implements DialogInterface.OnCancelListener {
    public final EditorGifActivity activity;

    public EditorGifCancelListener(EditorGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        EditorGifActivity activity = this.activity;
        PhotoEditorView imageEditor = activity.imageEditor;
        WebpConverter gifTools = imageEditor.getBrushHelper();
        // If the image editor has no converter, cancelling the dialog does nothing further.
        if (gifTools != null) {
            // Cancel every FFmpeg session of the conversion that is still running
            Iterable sessions = gifTools.getSessions();
            ArrayList<Unit> results = new ArrayList<>();
            Iterator iterator = sessions.iterator();
            while (iterator.hasNext()) {
                // Every element must be an FFmpegSession. Sessions in any state other than RUNNING
                // are left alone, and running ones are cancelled by their session id.
                AbstractSession session = (FFmpegSession) iterator.next();
                if (session.getState() == SessionState.RUNNING) {
                    FFmpegKitConfig.nativeFFmpegCancel(session.getSessionId());
                }
                results.add(Unit.INSTANCE);
            }
        }
    }
}
