/*
 * Per-item success callback for a decor batch download: it reports either progress or, for the
 * last index, final success with the decor URIs; the snapshot itself is not read.
 */
package app.download;

import java.util.List;

import checks.Preconditions;
import collections.ListUtils;
import storage.FileDownload;
import tasks.ResultCallback;

public final class DownloadItemCallback implements ResultCallback {
    public final int index;
    public final List items;
    public final DecorManager.DecorListener listener;

    public DownloadItemCallback(int i, List list, DecorManager.DecorListener listener) {
        this.index = i;
        this.items = list;
        this.listener = listener;
    }

    @Override // tasks.ResultCallback
    public final void onResult(Object obj) {
        int i = this.index;
        List list = this.items;
        DecorManager.DecorListener listener = this.listener;
        FileDownload.Snapshot snapshot = (FileDownload.Snapshot) obj;
        Preconditions.checkParameterIsNotNull(list, "$items");
        Preconditions.checkParameterIsNotNull(listener, "$downloadListener");
        if (i == ListUtils.lastIndex(list)) {
            listener.onSuccess(DecorManager.listDecorUris());
            return;
        }
        // Percent is index over last index: with 4 items (last index 3), index 1 gives about 33.3;
        // with a single item, index 0 is the last index and returns above, so the divisor here is
        // not zero.
        listener.onProgress((((float) i) * 1.0f) / ((float) ListUtils.lastIndex(list)) * ((float) 100));
    }
}
