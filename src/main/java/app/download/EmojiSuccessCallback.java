package app.download;

import com.obretia.minovan.utils.EmojiUtils;

import checks.Preconditions;
import storage.FileDownload;
import tasks.ResultCallback;

/**
 * On download success, this ignores the snapshot and gives the callback the characters from the
 * EmojiUtils owner.
 */
public final class EmojiSuccessCallback implements ResultCallback {
    public final EmojiUtils.DownloadCallback listener;
    public final EmojiUtils owner;

    public EmojiSuccessCallback(EmojiUtils.DownloadCallback downloadCallback, EmojiUtils emojiUtils) {
        this.listener = downloadCallback;
        this.owner = emojiUtils;
    }

    @Override // tasks.ResultCallback
    public final void onResult(Object obj) {
        EmojiUtils.DownloadCallback downloadCallback = this.listener;
        EmojiUtils emojiUtils = this.owner;
        FileDownload.Snapshot snapshot = (FileDownload.Snapshot) obj;
        Preconditions.checkParameterIsNotNull(downloadCallback, "$downloadListener");
        Preconditions.checkParameterIsNotNull(emojiUtils, "this$0");
        // The emoji characters are read when the download completes, not when this callback is
        // created.
        downloadCallback.onSuccess(emojiUtils.getEmojiChars());
    }
}
