/*
 * On a finished Firebase Storage download, hands the EmojiUtils owner's emoji characters to the
 * download callback; the snapshot is not read.
 */
package app.download;

import com.obretia.minovan.utils.EmojiUtils;

import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.storage.FileDownloadTask;
import com.google.android.gms.tasks.OnSuccessListener;

public final class EmojiSuccessCallback implements OnSuccessListener<FileDownloadTask.TaskSnapshot> {
    public final EmojiUtils.DownloadCallback listener;
    public final EmojiUtils owner;

    public EmojiSuccessCallback(EmojiUtils.DownloadCallback downloadCallback, EmojiUtils emojiUtils) {
        this.listener = downloadCallback;
        this.owner = emojiUtils;
    }

    @Override
    public final void onSuccess(FileDownloadTask.TaskSnapshot obj) {
        EmojiUtils.DownloadCallback downloadCallback = this.listener;
        EmojiUtils emojiUtils = this.owner;
        FileDownloadTask.TaskSnapshot snapshot = obj;
        Intrinsics.checkNotNullParameter(downloadCallback, "$downloadListener");
        Intrinsics.checkNotNullParameter(emojiUtils, "this$0");
        // The characters are read from the owner at success time, so the callback gets whatever
        // getEmojiChars returns once the download has finished, not a list captured at
        // construction.
        downloadCallback.onSuccess(emojiUtils.getEmojiChars());
    }
}
