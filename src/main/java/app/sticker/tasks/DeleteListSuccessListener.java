package app.sticker.tasks;

import com.obretia.minovan.StickerApp;

import og.ListResult;
import og.StorageReference;
import og.StorageTaskScheduler;

import rb.a1_2;

import zc.OnSuccessListener;
import zc.TaskCompletionSource;

/**
 * onComplete is called once the loop has queued the work, without waiting for the queued
 * runnables. Nothing reads their completion sources. An empty listResult.b queues nothing and
 * still calls onComplete.
 */
public final class DeleteListSuccessListener implements OnSuccessListener {

    public final StickerApp.CompletionListener listener;

    public DeleteListSuccessListener(StickerApp.CompletionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object obj) {
        StickerApp.CompletionListener listener = this.listener;
        ListResult listResult = (ListResult) obj;
        // Schedules a delete for every listed item.
        for (StorageReference reference : listResult.b) {
            TaskCompletionSource<Void> source = new TaskCompletionSource<>();
            StorageTaskScheduler.c.execute(new a1_2(reference, source));
        }
        listener.onComplete();
    }
}
