/*
 * Serves two completion callbacks chosen by kind, each reading its inputs from four untyped slots
 * whose meaning depends on kind. Kind 0 filters a sticker list by size and hands the remaining
 * stickers to a listener, without checking whether the completed task succeeded. Any other kind
 * runs a continuation on a storage task and links the task it returns to a completion source. Any
 * thrown exception or null result becomes a failure of that source.
 */
package app.sticker.tasks;

import android.content.Context;

import com.obretia.minovan.StickerApp;
import com.obretia.minovan.models.firestore.Sticker;
import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.ArrayList;
import java.util.List;

import l5.p;

import com.google.firebase.storage.StorageTask;
import og.o_2;
import og.q_2;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import zc.TaskCompletionSource;

public final class TaskContinuationHandler implements OnCompleteListener {
    public final int kind;
    /**
     * For kind 0 the slots hold the sticker list, list listener, StickerApp and Context; for other
     * kinds they hold the StorageTask, Continuation, completion source and p.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public TaskContinuationHandler(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void onComplete(Task task) {
        switch (kind) {
            case 0: {
                Iterable<?> stickers = (List<?>) this.first;
                StickerApp.StickerListListener onDownloadFilesListener = (StickerApp.StickerListListener) this.second;
                StickerApp stickerApp2 = (StickerApp) this.third;
                Context context = (Context) this.fourth;

                // Keeps the input order, and passes an empty list to the listener when no sticker
                // passes or the input is empty.
                final ArrayList arrayList2 = new ArrayList<>();
                for (Object obj : stickers) {
                    if (stickerApp2.isStickerSizeValid((Sticker) obj, context)) {
                        arrayList2.add(obj);
                    }
                }
                //when sticker size is valid, add sticker to return list
                onDownloadFilesListener.onStickersLoaded(arrayList2);
                return;
            }
            default: {
                // Runs the continuation and mirrors the resulting task into the completion source.
                StorageTask storageTask = (StorageTask) this.first;
                Continuation continuation = (Continuation) this.second;
                TaskCompletionSource source = (TaskCompletionSource) this.third;
                p cancellation = (p) this.fourth;
                Task resultTask;
                try {
                    // The continuation receives the stored storage task, not the task passed to
                    // onComplete.
                    resultTask = (Task) continuation.then(storageTask);
                } catch (RuntimeExecutionException e) {
                    // RuntimeExecutionException wraps a failure from reading a task result, so its
                    // cause is reported when that cause is an Exception. A cause that is not an
                    // Exception leaves the wrapper itself reported.
                    if (e.getCause() instanceof Exception) {
                        Exception cause = (Exception) e.getCause();
                        source.a.v(cause);
                        return;
                    }
                    source.a.v(e);
                    return;
                } catch (Exception e) {
                    source.a.v(e);
                    return;
                }
                // If the source has already finished, the returned task is not linked, so the
                // source keeps its first outcome.
                if (!source.a.isComplete()) {
                    if (resultTask == null) {
                        // A null task from the continuation is treated as a failure rather than
                        // leaving the source incomplete.
                        NullPointerException e = new NullPointerException("Continuation returned null");
                        source.a.v(e);
                    } else {
                        resultTask.addOnSuccessListener(new q_2(source));
                        resultTask.addOnFailureListener(new o_2(source));
                        resultTask.addOnCanceledListener(cancellation::k);
                    }
                }
                return;
            }
        }
    }
}
