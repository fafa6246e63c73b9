/*
 * Exercises the sticker editor: text, brush strokes, undo and redo, downloaded emojis and decors,
 * a layer border, layer visibility, and saving the result into a pack. openWithACroppedImage()
 * puts one red-square ImageItem with a four-point outline into the current project before
 * EditorActivity is built, so the editor opens with that image as its layer at row 0. The helpers
 * dispatch clicks or touch events and then drain the main looper, either once, through
 * HomeFixtures.idle(), or repeatedly in until() while downloads or the upload finish. Storage
 * files are put with HomeFixtures.await() before a picker's download button is pressed.
 */
package com.obretia.minovan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obretia.minovan.R;
import com.obretia.minovan.StickerApp;
import com.obretia.minovan.home.HomeFixtures;
import com.obretia.minovan.models.firestore.Sticker;
import com.obretia.minovan.models.local.ImageItem;
import com.obretia.minovan.ui.editor.EditorActivity;
import com.obretia.minovan.ui.editor.custom_views.BorderPickerView;
import com.obretia.minovan.ui.editor.custom_views.DecorPickerView;
import com.obretia.minovan.ui.editor.custom_views.EmojiPickerView;
import com.obretia.minovan.ui.pack_select.PackSelectActivity;

import com.obretia.minovan.Start;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import photoeditor.BrushDrawingView;

/** The sticker editor: a text, a stroke, undo and redo; an emoji, a decor and a layer border; the sticker saved into a pack. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    private EditorActivity editor;
    /**
     * Kept so that tests can read the border colour, border width and view id that the editor
     * gives this layer.
     */
    private ImageItem layer;

    @Before
    public void openWithACroppedImage() throws Exception {
        Start.Run.providers();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A 200x200 bitmap starts fully transparent, so only the drawn 120x120 square from (40,
        // 40) to (160, 160) is opaque.
        Bitmap image = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // a red square cut out of a photo, with its outline
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(image).drawRect(40, 40, 160, 160, red);
        layer = new ImageItem(image);
        // The outline points are the square's four corners, in order around it, in the same
        // coordinates as the drawn rectangle.
        for (int[] p : new int[][] {{40, 40}, {160, 40}, {160, 160}, {40, 160}}) {
            layer.getBorderPoints().add(new Point(p[0], p[1]));
        }
        // Added before the activity is built, so the project already holds the layer when the
        // editor starts.
        StickerApp.instance.getCurrentProject().getImages().add(layer);
        // The editor reads its display for the banner width; Robolectric gives an activity a
        // display-bound context (as Android does) only with this property.
        System.setProperty("robolectric.createActivityContexts", "true");
        editor = Robolectric.buildActivity(EditorActivity.class).setup().visible().get();
        // Cleared as soon as the activity exists, so the JVM-wide property only affects this
        // build.
        System.clearProperty("robolectric.createActivityContexts");
        // the upload's connectivity probe answers
        System.setProperty("ping.command", "true");
    }

    @After
    public void end() {
        System.clearProperty("ping.command");
    }

    /**
     * Waits for up to 60 s of wall-clock time. Each round runs the main looper's posted tasks and
     * then pauses 20 ms; done is checked once more so a timeout fails the test.
     */
    private static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Idles first so that the list lays out its rows. findViewHolderForAdapterPosition returns
     * null for a row that is not laid out, so this throws when the position is missing.
     */
    private static View row(RecyclerView list, int position) {
        HomeFixtures.INSTANCE.idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A press and release at the same x, 5 px down, with no move in between, so the bar sees a tap
     * at that position.
     */
    private static void drag(View bar, float x) {
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, 5, 0));
    }

    /**
     * One stroke from (10, 10) to (80, 80), with a single move between the down and up events.
     */
    private void stroke(BrushDrawingView brush) {
        long t = SystemClock.uptimeMillis();
        brush.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        brush.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 80, 80, 0));
        brush.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 80, 80, 0));
    }

    /**
     * Opens the text dialog from the editor's text button, types the words and dismisses it.
     * Idling then runs the work the dismissal posts that adds the text view.
     */
    private void text(String words) throws Exception {
        editor.findViewById(R.id.text).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Start.Run.save(dialog.getWindow().getDecorView(), new File("target/screens/edit-text.png"));
        ((EditText) dialog.findViewById(R.id.edit)).setText(words);
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void textStrokeUndoAndRedo() throws Exception {
        // the addition menu shows as the editor opens
        Start.Run.gotIt(editor);
        Start.Run.save(editor.getWindow().getDecorView(), new File("target/screens/editor.png"));
        // Counted first, so the assertions hold however many views the editor starts with.
        int before = editor.editorManager.getViewList().size();
        text("Hello");
        assertEquals(before + 1, editor.editorManager.getViewList().size());

        // Brush mode has to be on for touch events on the brush view to draw a stroke that undo
        // can take back.
        editor.editorManager.setBrushDrawingMode(true);
        stroke(editor.editorManager.brushDrawingView);
        // After one stroke there is something to undo and nothing to redo. Undo swaps the two
        // states, and redo brings undo back.
        assertTrue(editor.getUndoEnabled());
        assertFalse(editor.getRedoEnabled());
        editor.findViewById(R.id.undoBtn).performClick();
        assertFalse(editor.getUndoEnabled());
        assertTrue(editor.getRedoEnabled());
        editor.findViewById(R.id.redoBtn).performClick();
        assertTrue(editor.getUndoEnabled());
    }

    @Test
    public void emojiFromTheDownloadedSetAndALayerBorder() {
        // the emoji set as Storage serves it
        HomeFixtures.INSTANCE.await(StickerApp.instance.getStorageReference().child("emojis/1.0.0/emojis.json")
                .putBytes("[{\"name\":\"smile\",\"char\":\"\uD83D\uDE00\"}]".getBytes(StandardCharsets.UTF_8)));
        // Counted before the emoji is added, so the assertion below checks for exactly one new
        // view.
        int before = editor.editorManager.getViewList().size();
        editor.findViewById(R.id.additionalMenu).findViewById(R.id.emoji).performClick();
        EmojiPickerView emojis = editor.findViewById(R.id.emojiPickerView);
        emojis.findViewById(R.id.btnDownload).performClick();
        // The uploaded JSON lists one emoji, so one adapter item means the download has been
        // parsed.
        until(() -> emojis.mRecyclerView.getAdapter().getItemCount() == 1);
        row(emojis.mRecyclerView, 0).findViewById(R.id.emoji).performClick();
        assertEquals(before + 1, editor.editorManager.getViewList().size());

        // the layer's border: a colour, then a size
        row(editor.findViewById(R.id.listLayers), 0).findViewById(R.id.layerBorder).performClick();
        BorderPickerView border = editor.findViewById(R.id.borderPickerView);
        border.findViewById(R.id.color).performClick();
        // The colour row at position 3. Per the next two assertions, choosing it sets the layer's
        // colour and leaves its width at 20.
        row(border.findViewById(R.id.recyclerView), 3).performClick();
        assertEquals("#F44336", layer.getBorderColor());
        assertEquals(20, layer.getBorderWidth());
        // The colour panel is closed before the size control is opened.
        border.findViewById(R.id.btnHideColor).performClick();
        border.findViewById(R.id.size).performClick();
        // Idling lays out the size bar, so its width is known before the tap.
        HomeFixtures.INSTANCE.idle();
        View bar = border.findViewById(R.id.seek_bar);
        // A tap at the bar's middle is expected to raise the width above 30.
        drag(bar, bar.getWidth() / 2f);
        assertTrue(layer.getBorderWidth() > 30);
        // Finds the layer's view through the view id that the editor stored on the layer.
        ImageView shown = editor.editorManager.getViewList().stream().filter(v -> v.getId() == layer.getViewId())
                .findFirst().get().findViewById(R.id.imgPhotoEditorImage);
        // Pixel (100, 45) lies 5 px inside the square's top edge at its middle. With the wider
        // border it must be drawn in the chosen colour.
        assertEquals(Color.parseColor("#F44336"),
                ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(100, 45));
    }

    @Test
    public void aHiddenLayerStaysUncheckedWhenItsRowIsDrawnAgain() {
        RecyclerView layers = editor.findViewById(R.id.listLayers);
        ((CheckBox) row(layers, 0).findViewById(R.id.layerVisible)).setChecked(false);
        // a tap beside the sticker drops the layer's highlight, which draws its row again
        editor.findViewById(R.id.body).performClick();
        // The tap beside the sticker makes the row bind again, and the row must still show the
        // layer as hidden.
        assertFalse(((CheckBox) row(layers, 0).findViewById(R.id.layerVisible)).isChecked());
    }

    @Test
    public void decorsFromStorageGoOnTheSticker() {
        // two decor pictures as Storage serves them
        for (int colour : new int[] {Color.MAGENTA, Color.YELLOW}) {
            Bitmap decor = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            decor.eraseColor(colour);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            decor.compress(Bitmap.CompressFormat.PNG, 100, png);
            // Each file is named after its colour in hex, for example "ffff00ff" for magenta,
            // under decors/1.0.0/.
            HomeFixtures.INSTANCE.await(StickerApp.instance.getStorageReference()
                    .child("decors/1.0.0/" + Integer.toHexString(colour) + ".png").putBytes(png.toByteArray()));
        }
        int before = editor.editorManager.getViewList().size();
        editor.findViewById(R.id.additionalMenu).findViewById(R.id.decor).performClick();
        DecorPickerView decors = editor.findViewById(R.id.decorPickerView);
        decors.findViewById(R.id.btnDownload).performClick();
        // Two adapter items mean that both uploaded pictures have been listed.
        until(() -> decors.mRecyclerView.getAdapter().getItemCount() == 2);
        row(decors.mRecyclerView, 1).performClick();
        assertEquals(before + 1, editor.editorManager.getViewList().size());
        // The decor's view is appended, so it sits at the index counted before the tap. The test
        // expects yellow at the centre of the 64x64 picture.
        ImageView shown = editor.editorManager.getViewList().get(before).findViewById(R.id.imgPhotoEditorDecor);
        assertEquals(Color.YELLOW, ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(32, 32));
    }

    @Test
    public void theSavedStickerLandsInTheChosenPack() throws Exception {
        HomeFixtures.INSTANCE.signIn(false, 0);
        // The pack starts with 2 stickers, so the saved sticker becomes the third, at index 2.
        HomeFixtures.INSTANCE.pack("p1", "Cats", 2, HomeFixtures.USER, false, "in_review", false, "c1", "Cats");
        int before = editor.editorManager.getViewList().size();
        text("Hello");
        // a tap beside the text ends its editing, so the next one is a new text
        editor.findViewById(R.id.body).performClick();
        text("Cats");
        // Two separate text views are expected, which shows that the tap between them closed the
        // first one.
        assertEquals(before + 2, editor.editorManager.getViewList().size());
        editor.editorManager.setBrushDrawingMode(true);
        stroke(editor.editorManager.brushDrawingView);
        editor.findViewById(R.id.nextBtn).performClick();
        // Next saves the sticker to a file and opens pack selection with its path in
        // "sticker_path".
        until(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(PackSelectActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(new File(next.getStringExtra("sticker_path")).length() > 0);

        // Built from the editor's own intent, so it receives the same sticker path.
        PackSelectActivity select = Robolectric.buildActivity(PackSelectActivity.class, next).setup().get();
        HomeFixtures.INSTANCE.idle();
        row(select.findViewById(R.id.recyclerView), 0).findViewById(R.id.btnAdd).performClick();
        // The upload finishes on other threads; the wait ends when the stored pack lists 3
        // stickers.
        until(() -> ((List<?>) HomeFixtures.INSTANCE.storedPack("p1").get("stickers")).size() == 3);
        Map<?, ?> stored = (Map<?, ?>) ((List<?>) HomeFixtures.INSTANCE.storedPack("p1").get("stickers")).get(2);
        File webp = new Sticker((String) stored.get("imageFile"), false).imageLocalFile(StickerApp.instance);
        // The local file sits in a directory named after the pack id.
        assertEquals("p1", webp.getParentFile().getName());
        assertEquals("WEBP", new String(Files.readAllBytes(webp.toPath()), 8, 4, StandardCharsets.US_ASCII));
        Bitmap sticker = BitmapFactory.decodeFile(webp.getPath());
        // The saved sticker is a 512x512 WebP of at most 100 KiB.
        assertEquals(512, sticker.getWidth());
        assertEquals(512, sticker.getHeight());
        assertTrue(webp.length() <= 100 * 1024);
    }
}
