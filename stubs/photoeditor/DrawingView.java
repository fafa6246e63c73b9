// Stand-in for the photo editor's drawing layer as SaveCompletionTask reads it: the drawn and the undone strokes
// (paths, redoPaths) and the canvas strokes are drawn on (drawCanvas); BrushDrawingView is one.
package photoeditor;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.Stack;

public class DrawingView<P> extends View {
    public final Stack<P> paths = new Stack<>();
    public final Stack<P> redoPaths = new Stack<>();
    public Canvas drawCanvas;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
