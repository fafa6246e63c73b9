// Stand-in for com.google.firebase.storage.FileDownloadTask (Firebase Storage): copies the stored file into a
// local file, in chunks, with progress.
package com.google.firebase.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileDownloadTask extends StorageTask<FileDownloadTask.TaskSnapshot> {
    private final StorageReference storageRef;
    private final File destination;
    private volatile long bytesTransferred;
    private volatile long totalByteCount = -1;

    FileDownloadTask(StorageReference storageRef, File destination) {
        this.storageRef = storageRef;
        this.destination = destination;
    }

    /**
     * Copies the reference's local file instead of downloading it from the Storage service, so the
     * total byte count is that file's length, read once before copying starts.
     */
    @Override
    void run() throws Exception {
        File source = storageRef.localFile();
        if (!source.isFile()) throw StorageException.notFound(storageRef);
        totalByteCount = source.length();
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(destination)) {
            byte[] buffer = new byte[CHUNK];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                bytesTransferred += n;
                progress();
            }
        }
        succeed();
    }

    @Override
    public TaskSnapshot getSnapshot() {
        return new TaskSnapshot(bytesTransferred, totalByteCount);
    }

    public class TaskSnapshot {
        private final long bytesTransferred;
        private final long totalByteCount;

        TaskSnapshot(long bytesTransferred, long totalByteCount) {
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }

        public StorageReference getStorage() {
            return storageRef;
        }
    }
}
