/*
 * Turns FFmpegKit statistics into a percentage of frames done and posts it, wrapped in a
 * GifProgressRunnable, to the Handler for the CancelListener. Each statistics update is also
 * logged with its frame, time and size. The percentage is computed and posted on the callback
 * thread, while onProgress runs on the handler's thread.
 */
package app.galvaro;

import android.os.Handler;
import android.util.Log;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import com.arthenica.ffmpegkit.StatisticsCallback;
import com.arthenica.ffmpegkit.Statistics;

public final class GifFrameListener implements StatisticsCallback {
    /**
     * Although named as a duration, this is the divisor for the video frame number, so it acts as
     * the expected frame count.
     */
    public final long totalDuration;
    public final Handler handler;
    public final SessionManager.CancelListener onGeneratingGif;

    public GifFrameListener(long totalDuration, Handler handler, SessionManager.CancelListener onGeneratingGif) {
        this.totalDuration = totalDuration;
        this.handler = handler;
        this.onGeneratingGif = onGeneratingGif;
    }

    @Override
    public final void apply(Statistics newStatistics) {
        long totalDuration = this.totalDuration;
        Handler handler = this.handler;
        SessionManager.CancelListener onGeneratingGif = this.onGeneratingGif;
        Intrinsics.checkNotNullParameter(handler, "$handler");
        Intrinsics.checkNotNullParameter(onGeneratingGif, "$onGeneratingGif");
        String valueOf = String.valueOf(newStatistics.videoFrameNumber);
        Intrinsics.checkNotNullExpressionValue(valueOf, "valueOf(newStatistics.videoFrameNumber)");
        // Example: frame 30 with totalDuration 120 gives 30 / 120 * 100 = 25. The result is
        // truncated and is not clamped to 100.
        int parseFloat = (int) (((Float.parseFloat(valueOf) / ((float) totalDuration)) * ((float) 100)));
        handler.post(new GifProgressRunnable(onGeneratingGif, parseFloat));
        // Logs under the tag VideoToGif after the post, so logging never delays the progress
        // update. Arrays.copyOf only copies the three-element argument array.
        String format = String.format("frame %s | time %s | size %s", Arrays.copyOf(new Object[]{Integer.valueOf(newStatistics.videoFrameNumber), Integer.valueOf(newStatistics.time), Long.valueOf(newStatistics.size)}, 3));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        Log.d("VideoToGif", format);
    }
}
