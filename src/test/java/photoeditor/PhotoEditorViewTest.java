/*
 * Puts an ImageEditorView holding a 200×200 red image into a themed host activity and lays it out
 * at 400×400. It then wraps the view in a PhotoEditorView whose listener events are logged as
 * short strings. One test adds a text and a brush stroke, then undoes and redoes the stroke,
 * checking the events each step logs. It then saves through BitmapSaveCallback and checks the
 * written file and the cleared editor. The other test checks that undo and redo with nothing drawn
 * report nothing.
 */
package photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.obretia.minovan.R;
import com.selsadex.editor.ImageEditorView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The sticker editor's surface: a text, a brush stroke, undo and redo, and the saved image. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhotoEditorViewTest {

    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(android.os.Bundle state) {
            // The app theme is set before super.onCreate so that views created in this activity
            // are styled with it.
            setTheme(R.style.AppTheme);
            super.onCreate(state);
        }
    }

    /** What the editor reports, in order. */
    static class Events implements PhotoEditorListener {
        final List<String> log = new ArrayList<>();
        public void onTextChanged(View v, String text, int color) { log.add("text " + text); }
        public void onAddViewListener(ViewType t, int n) { log.add("add " + t); }
        public void onRemoveViewListener(ViewType t, int n) { log.add("remove " + t); }
        /**
         * Starts and stops of view changes are not logged, so they never push entries into what
         * last(n) returns.
         */
        public void onStartViewChange(ViewType t) { }
        public void onStopViewChange(ViewType t) { }
        public void onUndoStateChanged(boolean canUndo) { log.add("undo " + canUndo); }
        public void onRedoStateChanged(boolean canRedo) { log.add("redo " + canRedo); }
        public void onImageSelected(int id, boolean selected) { log.add("select " + id + " " + selected); }
        public void onImageRemoved(int id) { log.add("removed " + id); }
        /**
         * Joins the newest n entries with ", ", and throws if fewer than n were logged.
         */
        String last(int n) { return String.join(", ", log.subList(log.size() - n, log.size())); }
    }

    private PhotoEditorView editor;
    private final Events events = new Events();

    @Before
    public void setUp() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ImageEditorView surface = new ImageEditorView(host);
        Bitmap image = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        surface.getSource().setImageBitmap(image);
        surface.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        // The surface is laid out at 400×400, twice the image size, and that width is what the
        // saved file is expected to have.
        surface.layout(0, 0, 400, 400);
        editor = new PhotoEditorView(new PhotoEditorView.Builder(host, surface));
        editor.setListener(events);
    }

    private void stroke() {
        BrushDrawingView brush = editor.brushDrawingView;
        long t = SystemClock.uptimeMillis();
        // A diagonal from (10,10) to (90,90) over 20 ms, sent straight to the brush view.
        brush.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        brush.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 90, 90, 0));
        brush.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 90, 90, 0));
    }

    @Test
    public void textThenStrokeUndoRedoAndSave() throws Exception {
        editor.addText(Typeface.DEFAULT, "Hi", Color.BLUE, false);
        assertEquals(1, editor.getViewList().size());
        assertTrue(events.log.contains("text Hi"));

        editor.setBrushDrawingMode(true);
        stroke();
        // A stroke logs its add and then the undo and redo states, giving three entries.
        assertEquals("add BRUSH_DRAWING, undo true, redo false", events.last(3));
        editor.undo();
        // Undo takes the stroke off, so undo is now false and redo true, even with the text still
        // on the surface.
        assertEquals("remove BRUSH_DRAWING, undo false, redo true", events.last(3));
        editor.redo();
        assertEquals("add BRUSH_DRAWING, undo true, redo false", events.last(3));

        File out = File.createTempFile("sticker", ".webp");
        final String[] saved = new String[1];
        SaveSettings settings = new SaveSettings.Builder().setTransparent(false)
                .setCompressFormat(Bitmap.CompressFormat.WEBP_LOSSLESS).build();
        // onBitmapReady is called directly with null, and onFailure rethrows as an AssertionError
        // so that a failed save fails the test.
        new BitmapSaveCallback(editor, out.getAbsolutePath(), settings, new PhotoEditorView.ResultListener() {
            public void onSuccess(String path) { saved[0] = path; }
            public void onFailure(Exception e) { throw new AssertionError(e); }
        }).onBitmapReady(null);
        // The save reports back asynchronously, so the main looper is drained every 20 ms until
        // saved[0] is set or 30 000 ms have passed.
        long end = System.currentTimeMillis() + 30_000;
        while (saved[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(20);
        }
        assertEquals(out.getAbsolutePath(), saved[0]);
        Bitmap written = BitmapFactory.decodeFile(out.getAbsolutePath());
        // 400 is the surface width, not the 200 of the source image.
        assertEquals(400, written.getWidth());
        // a finished save takes the texts and strokes off the editor
        assertTrue(editor.getViewList().isEmpty());
        assertTrue(editor.brushDrawingView.paths.isEmpty());
    }

    @Test
    public void undoWithNothingDrawnChangesNothing() {
        editor.undo();
        editor.redo();
        // The listener must have received no events at all.
        assertTrue(events.log.isEmpty());
    }
}
