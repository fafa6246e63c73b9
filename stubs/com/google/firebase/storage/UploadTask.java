// Stand-in for com.google.firebase.storage.UploadTask (Firebase Storage): copies a local file or bytes into the
// stored file, in chunks, with progress.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.firebase.internal.StandInState;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {
    private final StorageReference storageRef;
    private final Uri uri;
    private final byte[] bytes;
    private volatile long bytesTransferred;
    private volatile long totalByteCount = -1;

    UploadTask(StorageReference storageRef, Uri uri, byte[] bytes) {
        this.storageRef = storageRef;
        this.uri = uri;
        this.bytes = bytes;
    }

    /**
     * The copy runs on the main looper's thread here, not on a background uploader as in the real
     * SDK.
     */
    @Override
    void run() throws IOException {
        File target = storageRef.localFile();
        StorageReference.makeFolder(target.getParentFile());
        File partial = new File(target.getPath() + ".part");
        try (InputStream in = open(); OutputStream out = new FileOutputStream(partial)) {
            byte[] buffer = new byte[CHUNK];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                bytesTransferred += n;
                progress();
            }
        }
        if (target.exists() && !target.delete() || !partial.renameTo(target)) throw new IOException("Could not store " + target);
        totalByteCount = bytesTransferred;
        succeed();
    }

    private InputStream open() throws IOException {
        if (bytes != null) {
            totalByteCount = bytes.length;
            return new ByteArrayInputStream(bytes);
        }
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            File file = new File(uri.getPath());
            totalByteCount = file.length();
            return new FileInputStream(file);
        }
        InputStream in = StandInState.context().getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("Could not open " + uri);
        return in;
    }

    @Override
    public TaskSnapshot getSnapshot() {
        return new TaskSnapshot(bytesTransferred, totalByteCount);
    }

    /**
     * Carries no metadata or upload session Uri, unlike the real snapshot.
     */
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

        public UploadTask getTask() {
            return UploadTask.this;
        }
    }
}
