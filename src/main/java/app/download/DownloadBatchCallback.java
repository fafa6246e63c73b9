/*
 * Handles a listed batch of remote files by starting one download per item into a local decor
 * pictures folder, reporting to a DecorListener. Each download task gets a DownloadItemCallback
 * holding the item's index and the whole item list, which turns later successes into progress or
 * final success, and a FailureListener that passes failures on. Completion is reported by
 * whichever callback carries the last index.
 */
package app.download;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.cropping.FailureListener;
import appcontext.AppContextHolder;
import checks.Preconditions;
import collections.ListUtils;
import iterables.Collections2;
import storage.ItemList;
import storage.RemoteFile;
import storage.TransferTask;
import tasks.ResultCallback;

public final class DownloadBatchCallback implements ResultCallback {
    public final DecorManager.DecorListener listener;

    public DownloadBatchCallback(DecorManager.DecorListener listener) {
        this.listener = listener;
    }

    @Override // tasks.ResultCallback
    public final void onResult(Object obj) {
        DecorManager.DecorListener listener = this.listener;
        ItemList itemList = (ItemList) obj;
        Preconditions.checkParameterIsNotNull(listener, "$downloadListener");
        List list = itemList.items;
        Preconditions.checkExpressionValueIsNotNull(list, "it.items");
        Iterable iterable = itemList.items;
        Preconditions.checkExpressionValueIsNotNull(iterable, "it.items");
        // With no items no download reports back, so the decor list is reported at once.
        if (list.isEmpty()) {
            listener.onSuccess(DecorManager.listDecorUris());
            return;
        }
        int i = 0;
        // Capacity comes from the batch size, or 10 when the iterable's size is not known.
        ArrayList arrayList = new ArrayList(Collections2.collectionSizeOrDefault(iterable, 10));
        for (Object obj2 : iterable) {
            int i2 = i + 1;
            // The index only goes negative after int overflow, which is reported through
            // throwIndexOverflow.
            if (i >= 0) {
                RemoteFile remoteFile = (RemoteFile) obj2;
                AppContextHolder holder = AppContextHolder.INSTANCE;
                Context context = AppContextHolder.getContext();
                ContextWrapper contextWrapper = new ContextWrapper(context);
                String externalStorageState = Environment.getExternalStorageState();
                Preconditions.checkExpressionValueIsNotNull(externalStorageState, "getExternalStorageState()");
                // The default target is Pictures/Decors under the internal files directory; it is
                // replaced by the external app directory only when storage reports mounted and
                // that directory is non-null.
                String directoryPath = contextWrapper.getFilesDir().getAbsolutePath() + "/Pictures/Decors";
                if (Preconditions.areEqual("mounted", externalStorageState)) {
                    File externalFilesDir = contextWrapper.getExternalFilesDir("Pictures/Decors");
                    if (externalFilesDir != null) {
                        directoryPath = externalFilesDir.getAbsolutePath();
                    }
                }
                File file = new File(directoryPath);
                String path = remoteFile.location.getPath();
                // 47 is the '/' character, so a remote path a/b/c.png keeps only c.png as the
                // local file name; a path without a slash is used whole.
                int lastIndexOf = path.lastIndexOf(47);
                if (lastIndexOf != -1) {
                    path = path.substring(lastIndexOf + 1);
                }
                TransferTask task = remoteFile.download(new File(file, path));
                // The index lets the item callback tell a progress step from the last item.
                task.addSuccessCallback(new DownloadItemCallback(i, list, listener));
                task.addFailureCallback(new FailureListener(listener, 1));
                arrayList.add(task);
                i = i2;
            } else {
                ListUtils.throwIndexOverflow();
                throw null;
            }
        }
    }
}
