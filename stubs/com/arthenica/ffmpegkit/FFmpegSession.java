// Stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.FFmpegSession: one ffmpeg run.
package com.arthenica.ffmpegkit;

public class FFmpegSession extends AbstractSession {
    public final FFmpegSessionCompleteCallback completeCallback;

    /**
     * The constructor is public here, while ffmpeg-kit builds an FFmpegSession only through its
     * static create methods.
     */
    public FFmpegSession(String[] arguments, FFmpegSessionCompleteCallback completeCallback) {
        super(arguments);
        this.completeCallback = completeCallback;
    }

    public FFmpegSessionCompleteCallback getCompleteCallback() {
        return completeCallback;
    }
}
