// Stand-in for the video trimmer library's crop result (crop.CropArea / trimmer.CropResult in the app's code): the
// video file and the rectangle chosen on one of its frames, in video pixels.
package trimmer;

public class CropResult {
    public final String path;
    public final int width;
    public final int height;
    public int left;
    public int top;

    public CropResult(String path, int width, int height) {
        this.path = path;
        this.width = width;
        this.height = height;
    }

    public String getPath() { return path; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public int getX() { return left; }
    public int getY() { return top; }
}
