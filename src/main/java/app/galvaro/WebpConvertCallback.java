/*
 * Handles the end of an FFmpeg WebP conversion session and posts the outcome to the owner's main
 * handler. On success it measures the output file in KB and clears the owner's sessions. It then
 * either posts a WebpCompleteRunnable carrying a raised quality step, when the file is over 500
 * KB, or passes the path to onLog. A cancelled session posts a DispatchRunnable, and any other
 * result posts a RelayRunnable that carries the session.
 */
package app.galvaro;

import android.graphics.Bitmap;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;
import dispatch.DispatchRunnable;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.ReturnCode;
import kotlin.jvm.internal.Ref;
import relay.RelayRunnable;

import java.io.File;

public final class WebpConvertCallback implements FFmpegSessionCompleteCallback {
    public final Bitmap decor;
    public final WebpConverter.WebpCallback onGenerateWebp;
    public final WebpConverter owner;
    /**
     * May be null; a null value counts as step 0 when a retry is computed.
     */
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
    public final void apply(FFmpegSession task) {
        String webpPath = this.webpPath;
        WebpConverter owner = this.owner;
        Integer baseQuality = this.baseQuality;
        WebpConverter.WebpCallback onGenerateWebp = this.onGenerateWebp;
        Bitmap decor = this.decor;
        Intrinsics.checkNotNullParameter(webpPath, "$webpPath");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(onGenerateWebp, "$onGenerateWebp");
        Intrinsics.checkNotNullParameter(decor, "$decor");
        // Throws if FFmpegKit passes a null session, before the return code is read.
        Intrinsics.checkNotNull(task);
        ReturnCode returnCode = task.returnCode;
        if (ReturnCode.isSuccess(returnCode)) {
            // Integer division truncates, so 1535 bytes becomes 1 KB. A file that does not exist
            // has length 0 and falls through to onLog.
            long length = new File(webpPath).length() / 1024;
            Log.d("GifToWebp", "res: " + length + " kb");
            // Sessions are cleared on every success, before the size decides between a retry and a
            // finish.
            owner.getSessions().clear();
            // Too large: retry with a higher step.
            if (length > 500) {
                Ref.IntRef trim = new Ref.IntRef();
                int quality = 0;
                if (baseQuality == null) {
                    quality = 0;
                } else {
                    quality = baseQuality.intValue();
                }
                trim.element = quality;
                // The step rises by 2 above 1000 KB and by 1 otherwise. With baseQuality 3, a 1200
                // KB file gives 5 and a 700 KB file gives 4.
                trim.element = quality + (length > 1000 ? 2 : 1);
                owner.mainHandler.post(new WebpCompleteRunnable(onGenerateWebp, owner, decor, webpPath, trim));
            } else {
                // Files of 500 KB or less end the flow; the listener receives the output path.
                owner.mainHandler.post(() -> onGenerateWebp.onLog(webpPath));
            }
        } else if (ReturnCode.isCancel(returnCode)) {
            owner.mainHandler.post(new DispatchRunnable(onGenerateWebp, 4));
        } else {
            owner.mainHandler.post(new RelayRunnable(onGenerateWebp, task, 6));
        }
    }
}
