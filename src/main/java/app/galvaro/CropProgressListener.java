/*
 * Turns FFmpegKit statistics callbacks into whole-number percentages of a fixed scale. Each
 * percentage is wrapped in a CropProgressRunnable and posted to the Handler, so the
 * ExecuteListener gets onProgress on the handler's thread.
 */
package app.galvaro;

import android.os.Handler;

import kotlin.jvm.internal.Intrinsics;
import com.arthenica.ffmpegkit.StatisticsCallback;
import com.arthenica.ffmpegkit.Statistics;

public final class CropProgressListener implements StatisticsCallback {
    public final Handler handler;
    public final SessionManager.ExecuteListener onCropVideo;
    /**
     * The divisor for the reported time; progress is time divided by scale, times 100.
     */
    public final int scale;

    public CropProgressListener(int scale, Handler handler, SessionManager.ExecuteListener onCropVideo) {
        this.scale = scale;
        this.handler = handler;
        this.onCropVideo = onCropVideo;
    }

    @Override
    public final void apply(Statistics newStatistics) {
        int scale = this.scale;
        Handler handler = this.handler;
        SessionManager.ExecuteListener onCropVideo = this.onCropVideo;
        Intrinsics.checkNotNullParameter(handler, "$handler");
        Intrinsics.checkNotNullParameter(onCropVideo, "$onCropVideo");
        String valueOf = String.valueOf(newStatistics.time);
        Intrinsics.checkNotNullExpressionValue(valueOf, "valueOf(newStatistics.time)");
        // Example: time 2500 with scale 10000 gives 2500 / 10000 * 100 = 25. The int cast
        // truncates, and nothing clamps values above 100.
        int parseFloat = (int) (((Float.parseFloat(valueOf) / ((float) scale)) * ((float) 100)));
        handler.post(new CropProgressRunnable(onCropVideo, parseFloat));
    }
}
