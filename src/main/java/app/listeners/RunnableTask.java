/*
 * Runs one of three tasks chosen by kind: loading the editor bitmap into the crop view, running an
 * index backfill pass and scheduling the next one, or reporting a cancellation to a listener.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;

import com.obretia.minovan.R;
import com.obretia.minovan.ui.custom_views.ManualCroppingView;

import app.backfill.IndexBackfillRunner;
import app.logging.DebugLog;
import app.tasks2.JsonObjectHelper;
import app.galvaro.SessionManager;
import app.util.IndexedSupplier;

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
                // Nothing happens when the fragment has no view yet or no crop view; if the view
                // exists, the bitmap must already be set.
                manualCroppingView = (ManualCroppingView) (view == null ? null : view.findViewById(R.id.cropView));
                if (manualCroppingView != null) {
                    Bitmap bitmap = fragment.editorBitmap;
                    Objects.requireNonNull(bitmap);
                    manualCroppingView.setBitmap(bitmap);
                }
                return;
            case 1:
                IndexBackfillRunner.Scheduler scheduler = (IndexBackfillRunner.Scheduler) target;
                IndexBackfillRunner runner = scheduler.this$0;
                // Both setters must have run before a pass; each unmet check fails with its named
                // message.
                JsonObjectHelper.checkState(runner.localDocuments != null, "setLocalDocumentsView() not called");
                JsonObjectHelper.checkState(runner.indexManager != null, "setIndexManager() not called");
                // The backfill runs inside one transaction labelled "Backfill Indexes" and yields
                // the number of documents written, which is only logged.
                int written = ((Integer) runner.persistence.runTransaction("Backfill Indexes", new IndexedSupplier(runner, 4))).intValue();
                DebugLog.log(1, "IndexBackfiller", "Documents written: %s", Integer.valueOf(written));
                // hasRun is set before the next pass is scheduled, so it is already true if
                // scheduleNext reads it.
                scheduler.hasRun = true;
                scheduler.scheduleNext();
                return;
            default:
                SessionManager.CancelListener listener = (SessionManager.CancelListener) target;
                // The error is reported before progress is reset to zero.
                listener.onError(new Exception("Canceled"));
                listener.onProgress(0);
        }
    }
}
