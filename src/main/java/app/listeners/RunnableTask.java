package app.listeners;

import android.graphics.Bitmap;
import android.view.View;

import com.obretia.minovan.R;
import com.obretia.minovan.ui.custom_views.ManualCroppingView;

import app.galvaro.SessionManager;

import java.util.Objects;

/**
 * Runnable shared by several components; {@code kind} selects which task runs for {@code target}.
 */
public final class RunnableTask implements java.lang.Runnable {
    public final int kind;
    public final Object target;


    public RunnableTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        ManualCroppingView manualCroppingView;
        switch (kind) {
            case 0:
                CroppingFragment fragment = (CroppingFragment) target;
                View view = fragment.getView();
                // The view may be gone by the time this runs, and then nothing is set. When it
                // exists, editorBitmap must be non-null.
                manualCroppingView = (ManualCroppingView) (view == null ? null : view.findViewById(R.id.cropView));
                if (manualCroppingView != null) {
                    Bitmap bitmap = fragment.editorBitmap;
                    Objects.requireNonNull(bitmap);
                    manualCroppingView.setBitmap(bitmap);
                }
                return;
            default:
                SessionManager.CancelListener listener = (SessionManager.CancelListener) target;
                // A cancellation is reported as an error first, and progress is then reset to 0.
                listener.onError(new Exception("Canceled"));
                listener.onProgress(0);
        }
    }
}
