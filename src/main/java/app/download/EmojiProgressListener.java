package app.download;

import com.obretia.minovan.utils.EmojiUtils;

import checks.Preconditions;
import storage.FileDownload;
import storage.ProgressCallback;

/**
 * Relays each progress snapshot to the emoji callback as the owner's downloaded bytes over its
 * total bytes, scaled by 100.
 */
public final class EmojiProgressListener implements ProgressCallback {
    public final EmojiUtils.DownloadCallback listener;

    public EmojiProgressListener(EmojiUtils.DownloadCallback downloadCallback) {
        this.listener = downloadCallback;
    }

    @Override // storage.ProgressCallback
    public final void onProgress(Object obj) {
        EmojiUtils.DownloadCallback downloadCallback = this.listener;
        FileDownload.Snapshot snapshot = (FileDownload.Snapshot) obj;
        Preconditions.checkParameterIsNotNull(downloadCallback, "$downloadListener");
        Preconditions.checkParameterIsNotNull(snapshot, "it");
        downloadCallback.onProgress(snapshot.bytesDownloaded / snapshot.owner.totalBytes * 100);
    }
}
