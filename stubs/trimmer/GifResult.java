// Stand-in for the video trimmer library's trim result (trimming.TrimResult / trimmer.GifResult in the app's code):
// whether the chosen range is valid, the video file, and the range in seconds.
package trimmer;

public class GifResult {
    public final boolean success;
    public final String path;
    public Long startPos;
    public Long endPos;

    public GifResult(boolean success, String path) {
        this.success = success;
        this.path = path;
    }

    public boolean getSuccess() { return success; }
    public String getPath() { return path; }
    public Long getStart() { return startPos; }
    public Long getEnd() { return endPos; }
}
