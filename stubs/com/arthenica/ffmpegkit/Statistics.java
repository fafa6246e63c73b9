// Stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.Statistics: one progress line of a running ffmpeg.
package com.arthenica.ffmpegkit;

public class Statistics {
    public final long sessionId;
    public final int videoFrameNumber;
    /** Position reached in the output, in milliseconds. */
    public final int time;
    /** Bytes written so far. */
    public final long size;
    public final double bitrate;
    public final double speed;

    public Statistics(long sessionId, int videoFrameNumber, int time, long size, double bitrate, double speed) {
        this.sessionId = sessionId;
        this.videoFrameNumber = videoFrameNumber;
        this.time = time;
        this.size = size;
        this.bitrate = bitrate;
        this.speed = speed;
    }

    public long getSessionId() { return sessionId; }
    public int getVideoFrameNumber() { return videoFrameNumber; }
    public int getTime() { return time; }
    public long getSize() { return size; }
    public double getBitrate() { return bitrate; }
    public double getSpeed() { return speed; }
}
