// Stand-in for com.google.firebase.storage.StreamDownloadTask (Firebase Storage): opens the stored object as a stream
// that the task's snapshot hands out (FirebaseUI's Glide loader reads pictures through it).
package com.google.firebase.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class StreamDownloadTask extends StorageTask<StreamDownloadTask.TaskSnapshot> {
    private final StorageReference storageRef;
    private volatile InputStream stream;
    private volatile long totalByteCount = -1;

    StreamDownloadTask(StorageReference storageRef) {
        this.storageRef = storageRef;
    }

    @Override
    void run() throws Exception {
        File source = storageRef.localFile();
        if (!source.isFile()) throw StorageException.notFound(storageRef);
        totalByteCount = source.length();
        stream = new FileInputStream(source);
        succeed();
    }

    @Override
    public TaskSnapshot getSnapshot() {
        return new TaskSnapshot();
    }

    public class TaskSnapshot {
        public InputStream getStream() {
            return stream;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }
    }
}
