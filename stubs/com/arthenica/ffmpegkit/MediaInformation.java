// Stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.MediaInformation: ffprobe's JSON output.
package com.arthenica.ffmpegkit;

import org.json.JSONObject;

public class MediaInformation {
    private final JSONObject allProperties;

    public MediaInformation(JSONObject allProperties) {
        this.allProperties = allProperties;
    }

    public JSONObject getAllProperties() {
        return allProperties;
    }

    public JSONObject getFormatProperties() {
        return allProperties.optJSONObject("format");
    }

    /** Duration in seconds as ffprobe prints it, or null. */
    public String getDuration() {
        JSONObject format = getFormatProperties();
        return format == null || !format.has("duration") ? null : format.optString("duration");
    }
}
