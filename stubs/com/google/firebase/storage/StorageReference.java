// Stand-in for com.google.firebase.storage.StorageReference (Firebase Storage): a path in a bucket, kept as a
// file under the bucket's folder: upload, download, list, delete and a (file:) download URL.
package com.google.firebase.storage;

import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StorageReference implements Comparable<StorageReference> {
    private final Uri storageUri;
    private final FirebaseStorage storage;

    StorageReference(Uri storageUri, FirebaseStorage storage) {
        this.storageUri = storageUri;
        this.storage = storage;
    }

    public StorageReference child(String pathString) {
        if (TextUtils.isEmpty(pathString)) throw new IllegalArgumentException("childName cannot be null or empty");
        String child = normalizePath(pathString);
        String path = normalizePath(getPath());
        String full = path.isEmpty() ? child : child.isEmpty() ? path : path + "/" + child;
        return new StorageReference(storageUri.buildUpon().path(full.isEmpty() ? "" : "/" + full).build(), storage);
    }

    private static String normalizePath(String s) {
        List<String> parts = new ArrayList<>();
        for (String p : s.split("/")) if (!p.isEmpty()) parts.add(p);
        return TextUtils.join("/", parts);
    }

    public StorageReference getParent() {
        String path = normalizePath(getPath());
        if (path.isEmpty()) return null;
        int i = path.lastIndexOf('/');
        return new StorageReference(storageUri.buildUpon().path(i < 0 ? "" : "/" + path.substring(0, i)).build(), storage);
    }

    public StorageReference getRoot() {
        return new StorageReference(storageUri.buildUpon().path("").build(), storage);
    }

    public String getName() {
        String path = normalizePath(getPath());
        int i = path.lastIndexOf('/');
        return i < 0 ? path : path.substring(i + 1);
    }

    /** The path from the bucket's root, starting with "/". */
    public String getPath() {
        String path = storageUri.getPath();
        return TextUtils.isEmpty(path) ? "/" : path;
    }

    public String getBucket() {
        return storageUri.getAuthority();
    }

    public FirebaseStorage getStorage() {
        return storage;
    }

    public Uri getStorageUri() {
        return storageUri;
    }

    /**
     * The stored file of this object. Cloud Storage's names are flat, so "a/b" can be an object and the folder of
     * "a/b/c" at once; such an object's bytes are kept inside its folder, as {@link #SELF}.
     */
    File localFile() {
        File file = folder();
        return file.isDirectory() ? new File(file, SELF) : file;
    }

    static final String SELF = ".object";

    /** This path's folder (or, for an object that has no folder of that name, its file). */
    File folder() {
        String path = normalizePath(getPath());
        return path.isEmpty() ? storage.root() : new File(storage.root(), path);
    }

    /** Makes the folder and its parents; an object already stored under one of their names moves into it. */
    static void makeFolder(File dir) throws java.io.IOException {
        if (dir == null || dir.isDirectory()) return;
        makeFolder(dir.getParentFile());
        File moved = new File(dir.getPath() + ".part");
        if (dir.isFile() ? !dir.renameTo(moved) || !dir.mkdir() || !moved.renameTo(new File(dir, SELF)) : !dir.mkdir()) {
            throw new java.io.IOException("Could not create " + dir);
        }
    }

    public UploadTask putFile(Uri uri) {
        UploadTask task = new UploadTask(this, uri, null);
        task.queue();
        return task;
    }

    public UploadTask putBytes(byte[] bytes) {
        UploadTask task = new UploadTask(this, null, bytes);
        task.queue();
        return task;
    }

    public FileDownloadTask getFile(File destinationFile) {
        FileDownloadTask task = new FileDownloadTask(this, destinationFile);
        task.queue();
        return task;
    }

    public StreamDownloadTask getStream() {
        StreamDownloadTask task = new StreamDownloadTask(this);
        task.queue();
        return task;
    }

    public FileDownloadTask getFile(Uri destinationUri) {
        return getFile(new File(destinationUri.getPath()));
    }

    public Task<Void> delete() {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        StorageTaskScheduler.getInstance().scheduleCommand(new DeleteStorageTask(this, source));
        return source.getTask();
    }

    /** The stored file's location (a file: Uri that Glide and the app can read). */
    public Task<Uri> getDownloadUrl() {
        TaskCompletionSource<Uri> source = new TaskCompletionSource<>();
        StorageTaskScheduler.getInstance().scheduleCommand(() -> {
            File file = localFile();
            if (file.isFile()) source.setResult(Uri.fromFile(file));
            else source.setException(StorageException.notFound(this));
        });
        return source.getTask();
    }

    /** The files (items) and folders (prefixes) right under this path, by name. */
    public Task<ListResult> listAll() {
        TaskCompletionSource<ListResult> source = new TaskCompletionSource<>();
        StorageTaskScheduler.getInstance().scheduleCommand(() -> {
            List<StorageReference> prefixes = new ArrayList<>();
            List<StorageReference> items = new ArrayList<>();
            File[] files = folder().listFiles();
            if (files != null) {
                Arrays.sort(files);
                for (File f : files) {
                    if (f.getName().endsWith(".part") || f.getName().equals(SELF)) continue;
                    (f.isDirectory() ? prefixes : items).add(child(f.getName()));
                    if (f.isDirectory() && new File(f, SELF).isFile()) items.add(child(f.getName()));
                }
            }
            source.setResult(new ListResult(prefixes, items));
        });
        return source.getTask();
    }

    @Override
    public int compareTo(StorageReference other) {
        return storageUri.compareTo(other.storageUri);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StorageReference && storageUri.equals(((StorageReference) o).storageUri);
    }

    @Override
    public int hashCode() {
        return storageUri.hashCode();
    }

    @Override
    public String toString() {
        return "gs://" + getBucket() + getPath();
    }
}
