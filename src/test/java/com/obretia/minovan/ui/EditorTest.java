package com.obretia.minovan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import com.obretia.minovan.R;
import com.obretia.minovan.StickerApp;
import com.obretia.minovan.models.local.ImageItem;
import com.obretia.minovan.ui.editor.EditorActivity;
import com.obretia.minovan.ui.pack_select.PackSelectActivity;

import com.obretia.minovan.Start;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import photoeditor.BrushDrawingView;

/** The sticker editor: add a text, draw a stroke, undo and redo it, and save the sticker. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    private EditorActivity editor;

    @Before
    public void openWithACroppedImage() throws Exception {
        Start.Run.providers();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Bitmap image = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        StickerApp.instance.getCurrentProject().getImages().add(new ImageItem(image));
        // The editor reads its display for the banner width; Robolectric gives an activity a
        // display-bound context (as Android does) only with this property.
        System.setProperty("robolectric.createActivityContexts", "true");
        editor = Robolectric.buildActivity(EditorActivity.class).setup().visible().get();
        System.clearProperty("robolectric.createActivityContexts");
    }

    private void stroke(BrushDrawingView brush) {
        long t = SystemClock.uptimeMillis();
        brush.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        brush.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 80, 80, 0));
        brush.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 80, 80, 0));
    }

    @Test
    public void textStrokeUndoRedoAndSave() {
        int before = editor.editorManager.getViewList().size();
        editor.findViewById(R.id.text).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit)).setText("Hello");
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, editor.editorManager.getViewList().size());

        editor.editorManager.setBrushDrawingMode(true);
        stroke(editor.editorManager.brushDrawingView);
        assertTrue(editor.getUndoEnabled());
        assertFalse(editor.getRedoEnabled());
        editor.findViewById(R.id.undoBtn).performClick();
        assertFalse(editor.getUndoEnabled());
        assertTrue(editor.getRedoEnabled());
        editor.findViewById(R.id.redoBtn).performClick();
        assertTrue(editor.getUndoEnabled());

        editor.findViewById(R.id.nextBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(PackSelectActivity.class.getName(), next.getComponent().getClassName());
        File sticker = new File(next.getStringExtra("sticker_path"));
        assertTrue(sticker.length() > 0);
    }
}
