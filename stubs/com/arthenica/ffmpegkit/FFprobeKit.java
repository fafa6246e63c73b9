// Stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.FFprobeKit: media information through Debian's ffprobe.
package com.arthenica.ffmpegkit;

public class FFprobeKit {
    public static MediaInformationSession getMediaInformation(String path) {
        MediaInformationSession session = new MediaInformationSession(new String[]{
                "-v", "error", "-hide_banner", "-print_format", "json", "-show_format", "-show_streams",
                "-show_chapters", "-i", path});
        session.startRunning();
        try {
            int code = FFmpegKitConfig.nativeFFprobeExecute(session.getSessionId(), session.getArguments());
            session.complete(new ReturnCode(code));
            if (code == ReturnCode.SUCCESS) {
                session.setMediaInformation(MediaInformationJsonParser.from(session.getAllLogsAsString()));
            }
        } catch (Exception e) {
            session.fail(e);
        }
        return session;
    }
}
