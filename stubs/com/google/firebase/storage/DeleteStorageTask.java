// Stand-in for com.google.firebase.storage.DeleteStorageTask (Firebase Storage): deletes one stored file.
package com.google.firebase.storage;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;

public class DeleteStorageTask implements Runnable {
    private final StorageReference storageRef;
    private final TaskCompletionSource<Void> pendingResult;

    public DeleteStorageTask(StorageReference storageRef, TaskCompletionSource<Void> pendingResult) {
        this.storageRef = storageRef;
        this.pendingResult = pendingResult;
    }

    /**
     * Deletes the reference's local file instead of sending a delete request to the Storage
     * service.
     */
    @Override
    public void run() {
        File file = storageRef.localFile();
        if (!file.isFile()) {
            pendingResult.setException(StorageException.notFound(storageRef));
        } else if (!file.delete()) {
            pendingResult.setException(StorageException.fromException(new java.io.IOException("Could not delete " + file)));
        } else {
            pendingResult.setResult(null);
        }
    }
}
