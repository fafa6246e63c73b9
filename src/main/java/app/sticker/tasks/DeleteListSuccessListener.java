/*
 * Takes a storage listing, schedules a deletion for each listed item, then reports completion to
 * the listener.
 */
package app.sticker.tasks;

import com.obretia.minovan.StickerApp;

import com.google.firebase.storage.DeleteStorageTask;
import com.google.firebase.storage.ListResult;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StorageTaskScheduler;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class DeleteListSuccessListener implements OnSuccessListener<ListResult> {

    public final StickerApp.CompletionListener listener;

    public DeleteListSuccessListener(StickerApp.CompletionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(ListResult obj) {
        StickerApp.CompletionListener listener = this.listener;
        ListResult listResult = (ListResult) obj;
        // Schedules a delete for every listed item.
        for (StorageReference reference : listResult.getItems()) {
            // Each delete gets its own completion source, and nothing here listens to it, so the
            // outcome of a single delete is not passed on.
            TaskCompletionSource<Void> source = new TaskCompletionSource<>();
            StorageTaskScheduler.getInstance().scheduleCommand(new DeleteStorageTask(reference, source));
        }
        // onComplete runs as soon as all deletes are scheduled, not when they finish, and with no
        // listed items it runs at once. Only getItems is walked, so entries under the listed
        // prefixes are left alone.
        listener.onComplete();
    }
}
