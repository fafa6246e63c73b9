/*
 * Turns FFmpegKit statistics into a percentage of frames converted. It posts that percentage,
 * wrapped in a ProgressRunnable, to the owner's main handler for the WebpCallback.
 */
package app.galvaro;

import kotlin.jvm.internal.Intrinsics;
import com.arthenica.ffmpegkit.StatisticsCallback;
import com.arthenica.ffmpegkit.Statistics;

public final class WebpProgressListener implements StatisticsCallback {
    /**
     * The expected frame count that the current frame number is divided by.
     */
    public final float scale;
    public final WebpConverter owner;
    public final WebpConverter.WebpCallback onGenerateWebp;

    public WebpProgressListener(float scale, WebpConverter owner, WebpConverter.WebpCallback onGenerateWebp) {
        this.scale = scale;
        this.owner = owner;
        this.onGenerateWebp = onGenerateWebp;
    }

    @Override
    public final void apply(Statistics newStatistics) {
        float scale = this.scale;
        WebpConverter owner = this.owner;
        WebpConverter.WebpCallback onGenerateWebp = this.onGenerateWebp;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(onGenerateWebp, "$onGenerateWebp");
        String valueOf = String.valueOf(newStatistics.videoFrameNumber);
        Intrinsics.checkNotNullExpressionValue(valueOf, "valueOf(newStatistics.videoFrameNumber)");
        // Example: frame 45 with scale 90 gives 50. This value can pass 100; ProgressRunnable caps
        // it when it runs.
        int parseFloat = (int) ((Float.parseFloat(valueOf) / scale) * 100);
        owner.mainHandler.post(new ProgressRunnable(onGenerateWebp, parseFloat));
    }
}
