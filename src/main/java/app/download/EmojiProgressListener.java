/*
 * Turns a Firebase Storage download snapshot into a percentage for an EmojiUtils download
 * callback.
 */
package app.download;

import com.obretia.minovan.utils.EmojiUtils;

import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.OnProgressListener;

public final class EmojiProgressListener implements OnProgressListener<FileDownloadTask.TaskSnapshot> {
    public final EmojiUtils.DownloadCallback listener;

    public EmojiProgressListener(EmojiUtils.DownloadCallback downloadCallback) {
        this.listener = downloadCallback;
    }

    @Override
    public final void onProgress(FileDownloadTask.TaskSnapshot obj) {
        EmojiUtils.DownloadCallback downloadCallback = this.listener;
        FileDownloadTask.TaskSnapshot snapshot = obj;
        Intrinsics.checkNotNullParameter(downloadCallback, "$downloadListener");
        Intrinsics.checkNotNullParameter(snapshot, "it");
        // Bytes done times 100 over total, in float: 512 of 2048 gives 25.0; a zero total gives
        // infinity or NaN rather than an exception.
        downloadCallback.onProgress(snapshot.getBytesTransferred() * 100f / snapshot.getTotalByteCount());
    }
}
