// Stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.MediaInformationJsonParser.
package com.arthenica.ffmpegkit;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaInformationJsonParser {
    public static MediaInformation from(String ffprobeJsonOutput) throws JSONException {
        // ffprobe may print warnings around the JSON; the object runs from the first '{' to the last '}'.
        int start = ffprobeJsonOutput.indexOf('{');
        int end = ffprobeJsonOutput.lastIndexOf('}');
        if (start < 0 || end < start) {
            throw new JSONException("No JSON object in ffprobe output");
        }
        return new MediaInformation(new JSONObject(ffprobeJsonOutput.substring(start, end + 1)));
    }
}
