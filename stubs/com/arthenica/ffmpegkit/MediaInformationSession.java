// Stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.MediaInformationSession: one ffprobe run.
package com.arthenica.ffmpegkit;

public class MediaInformationSession extends AbstractSession {
    public MediaInformation mediaInformation;

    /**
     * The constructor is public here, while ffmpeg-kit builds one only through
     * MediaInformationSession.create.
     */
    public MediaInformationSession(String[] arguments) {
        super(arguments);
    }

    public MediaInformation getMediaInformation() {
        return mediaInformation;
    }

    public void setMediaInformation(MediaInformation mediaInformation) {
        this.mediaInformation = mediaInformation;
    }
}
