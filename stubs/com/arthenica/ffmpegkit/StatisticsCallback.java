// Stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.StatisticsCallback.
package com.arthenica.ffmpegkit;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
