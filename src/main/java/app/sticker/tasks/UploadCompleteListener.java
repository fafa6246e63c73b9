/*
 * Reports a finished upload to the image result listener: a successful task passes its snapshot to
 * onSuccess, and any other outcome goes to onError.
 */
package app.sticker.tasks;

import com.obretia.minovan.StickerApp;

import com.google.firebase.storage.UploadTask;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class UploadCompleteListener implements OnCompleteListener<UploadTask.TaskSnapshot> {

    public final StickerApp.ImageResultListener listener;

    public UploadCompleteListener(StickerApp.ImageResultListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task<UploadTask.TaskSnapshot> task) {
        StickerApp.ImageResultListener listener = this.listener;
        if (task.isComplete() && task.isSuccessful()) {
            listener.onSuccess((UploadTask.TaskSnapshot) task.getResult());
        } else {
            // A failed task's own exception is forwarded. An unsuccessful task with no exception
            // is reported as a new Exception with the message "Canceled".
            if (task.getException() != null) {
                listener.onError(task.getException());
            } else {
                listener.onError(new Exception("Canceled"));
            }
        }
    }
}
