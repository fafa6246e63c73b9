package app.galvaro;

import android.graphics.Bitmap;
import android.util.Log;

import checks.Preconditions;
import app.tasks.CallbackRunnable;
import dispatch.DispatchRunnable;
import ffmpeg.CompleteCallback;
import ffmpeg.FFmpegTask;
import ffmpeg.ReturnCode;
import refs.MutableInt;
import relay.RelayRunnable;

import java.io.File;

/**
 * Handles the ffmpeg result. Success posts either the finished path or a retry, cancel posts code
 * 4, and any other outcome posts code 6 with the task. All of these run on the owner's main
 * handler.
 */
public final class WebpConvertCallback implements CompleteCallback {
    public final Bitmap decor;
    public final WebpConverter.WebpCallback onGenerateWebp;
    public final WebpConverter owner;
    public final Integer baseQuality;
    public final String webpPath;

    public WebpConvertCallback(String webpPath, WebpConverter owner, Integer baseQuality, WebpConverter.WebpCallback onGenerateWebp, Bitmap decor) {
        this.webpPath = webpPath;
        this.owner = owner;
        this.baseQuality = baseQuality;
        this.onGenerateWebp = onGenerateWebp;
        this.decor = decor;
    }

    @Override
    public final void onComplete(FFmpegTask task) {
        String webpPath = this.webpPath;
        WebpConverter owner = this.owner;
        Integer baseQuality = this.baseQuality;
        WebpConverter.WebpCallback onGenerateWebp = this.onGenerateWebp;
        Bitmap decor = this.decor;
        Preconditions.checkParameter(webpPath, "$webpPath");
        Preconditions.checkParameter(owner, "this$0");
        Preconditions.checkParameter(onGenerateWebp, "$onGenerateWebp");
        Preconditions.checkParameter(decor, "$decor");
        Preconditions.checkNotNull(task);
        ReturnCode returnCode = task.returnCode;
        if (ReturnCode.isSuccess(returnCode)) {
            // Size in whole kilobytes by integer division, so 1535 bytes gives 1.
            long length = new File(webpPath).length() / 1024;
            Log.d("GifToWebp", "res: " + length + " kb");
            // Cleared on every success, before deciding whether to retry.
            owner.advSessions.clear();
            // Too large: retry with a higher step.
            if (length > 500) {
                MutableInt trim = new MutableInt();
                int quality = 0;
                // A null base quality counts as step 0.
                if (baseQuality == null) {
                    quality = 0;
                } else {
                    quality = baseQuality.intValue();
                }
                trim.value = quality;
                // Adds 2 above 1000 KB and 1 above 500 KB. For example, base 3 with a 1200 KB file
                // gives 5. This overwrites the assignment just above.
                trim.value = quality + (length > 1000 ? 2 : 1);
                owner.mainHandler.post(new WebpCompleteRunnable(onGenerateWebp, owner, decor, webpPath, trim));
            } else {
                owner.mainHandler.post(new CallbackRunnable(onGenerateWebp, webpPath));
            }
        } else if (ReturnCode.isCancel(returnCode)) {
            owner.mainHandler.post(new DispatchRunnable(onGenerateWebp, 4));
        } else {
            owner.mainHandler.post(new RelayRunnable(onGenerateWebp, task, 6));
        }
    }
}
