package com.obretia.minovan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.crop.AdjustCropFragment;
import app.cropping2.ShapeCropFragment;
import app.di.AppComponentImpl;
import app.listeners.CroppingFragment;
import client.RetrofitClient;
import rmbg.RmbgLocalServer;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.android.gms.tasks.Task;
import com.obretia.minovan.R;
import com.obretia.minovan.Start;
import com.obretia.minovan.StickerApp;
import com.obretia.minovan.models.local.ImageItem;
import com.obretia.minovan.ui.crops_list.CropsListActivity;
import com.obretia.minovan.ui.cropping.CroppingActivity;
import com.obretia.minovan.ui.custom_views.AdjustCroppingView;
import com.obretia.minovan.ui.editor.EditorActivity;
import com.obretia.minovan.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/** The crop screens: pick a photo, crop it by hand, by a shape, quickly or on the server, adjust it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropScreensTest {

    private File photo;
    private SharedPreferences prefs;
    private CroppingActivity activity;
    private ActivityController<CroppingActivity> controller;
    private RmbgLocalServer server;

    @Before
    public void signedInWithAPhoto() throws Exception {
        Start.Run.providers();
        // A new start of the app: no screen of an earlier test is still registered for the local broadcasts.
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        prefs = ((AppComponentImpl) StickerApp.Companion.getAppComponent()).sharedPreferencesProvider.get();
        prefs.edit().putString("user_id", "u1").putBoolean("authorized", true).putString("auth_username", "ann")
                .putBoolean("is_guest", false).commit();
        // A red square on a white photo.
        Bitmap image = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.WHITE);
        for (int x = 60; x < 140; x++) for (int y = 60; y < 140; y++) image.setPixel(x, y, Color.RED);
        photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RoboCursor gallery = new RoboCursor();
        gallery.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
        gallery.setResults(new Object[][]{{photo.getAbsolutePath(), "Camera"}});
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery);
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Opens the crop screen on a photo picked from the gallery. */
    private CroppingFragment pickPhoto() throws Exception {
        controller = Robolectric.buildActivity(CroppingActivity.class);
        activity = controller.setup().visible().get();
        idle();
        screen().requireView().findViewById(R.id.btnGallery).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
        assertTrue(screen() instanceof CroppingFragment);
        return (CroppingFragment) screen();
    }

    private void click(int id) throws InterruptedException {
        screen().requireView().findViewById(id).performClick();
        idle();
    }

    /** The editor was opened; returns the cropped image it was given, trimmed to the kept part. */
    private Bitmap editorCrop() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), next.getComponent().getClassName());
        List<ImageItem> images = StickerApp.instance.getCurrentProject().getImages();
        return images.get(images.size() - 1).getBitmap();
    }

    /** The adjust screen shows the photo cut out: the white background removed, the red square kept. */
    private void showsTheCutOut() {
        assertTrue(screen() instanceof AdjustCropFragment);
        Bitmap shown = ((AdjustCroppingView) screen().requireView().findViewById(R.id.cropView)).createCroppedBitmap();
        assertEquals(0, Color.alpha(shown.getPixel(2, 2)));
        int centre = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        // The picture travels as lossy WebP, so its red is near red.
        assertTrue(Color.alpha(centre) == 255 && Color.red(centre) > 240 && Color.green(centre) < 16);
    }

    /** Waits until the service has marked the user's one server crop done. */
    private void finishedCrop() throws InterruptedException {
        idle();
        Task<QuerySnapshot> stored = FirebaseFirestore.getInstance().collection("serverCrops").whereEqualTo("userId", "u1").get();
        idle();
        assertEquals(1, stored.getResult().size());
        DocumentReference record = stored.getResult().getDocuments().get(0).getReference();
        for (int i = 0; i < 20 && !"done".equals(record.get().getResult().get("status")); i++) idle();
        assertEquals("done", record.get().getResult().get("status"));
        idle();
    }

    private void stroke(View view, float[][] points) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, points[0][0], points[0][1], 0));
        for (float[] p : points) view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, p[0], p[1], 0));
        float[] last = points[points.length - 1];
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, last[0], last[1], 0));
    }

    @Test
    public void pickedPhotoLassoCropGetsToEditor() throws Exception {
        pickPhoto();
        Start.Run.gotIt(activity);
        Start.Run.save(activity.getWindow().getDecorView(), new File("target/screens/crop.png"));
        click(R.id.btnManual);
        stroke(screen().requireView().findViewById(R.id.cropView),
                new float[][]{{50, 50}, {150, 50}, {150, 150}, {50, 150}});
        click(R.id.nextBtn);
        assertTrue(screen() instanceof AdjustCropFragment);
        click(R.id.nextBtn);
        // The outline (100 px square) and 10 px of padding on each side, not the whole photo.
        assertEquals(120, editorCrop().getWidth(), 2);
    }

    @Test
    public void shapeCropGetsToEditor() throws Exception {
        pickPhoto();
        click(R.id.btnShape);
        assertTrue(screen() instanceof ShapeCropFragment);
        click(R.id.nextBtn);
        // The oval: its box's corner is cut away, its centre kept.
        Bitmap crop = editorCrop();
        assertEquals(0, Color.alpha(crop.getPixel(14, 14)));
        assertEquals(255, Color.alpha(crop.getPixel(crop.getWidth() / 2, crop.getHeight() / 2)));
    }

    @Test
    public void quickCropGetsToEditor() throws Exception {
        pickPhoto();
        click(R.id.btnQuick);
        assertTrue(screen() instanceof AdjustCropFragment);
        click(R.id.nextBtn);
        // The red square (80 px) without the white background, with 10 px of padding each side.
        Bitmap crop = editorCrop();
        assertEquals(100, crop.getWidth());
        assertEquals(Color.RED, crop.getPixel(50, 50));
    }

    @Test
    public void adjustEraseSaves() throws Exception {
        Bitmap source = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        Bitmap mask = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        mask.eraseColor(Color.MAGENTA);
        StickerApp.instance.placeholderBitmap = source;
        StickerApp.instance.cachedBitmap = mask;
        activity = Robolectric.buildActivity(CroppingActivity.class).setup().visible().get();
        AdjustCropFragment adjust = new AdjustCropFragment();
        adjust.setArguments(new android.os.Bundle());
        activity.showFragment(adjust, "AdjustFragment");
        idle();
        click(R.id.delete);
        View canvas = screen().requireView().findViewById(R.id.cropView);
        // One frame, as the screen would draw it, lays the image out in the view.
        canvas.draw(new Canvas(Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888)));
        float w = canvas.getWidth(), h = canvas.getHeight();
        // Erase the bottom half of the (square, centred) image.
        float side = Math.min(w, h), top = (h - side) / 2, left = (w - side) / 2;
        for (float y = top + side * 0.55f; y < top + side; y += 20) {
            stroke(canvas, new float[][]{{left, y}, {left + side, y}});
        }
        click(R.id.nextBtn);
        // The erased bottom half is trimmed away.
        Bitmap crop = editorCrop();
        assertEquals(120, crop.getWidth());
        assertTrue("height " + crop.getHeight(), crop.getHeight() < 90);
    }

    /** The background-removal service's stand-in, on a free port; the Retrofit client is built again with its URL. */
    private void startRmbgServer() throws Exception {
        server = new RmbgLocalServer(0).start();
        System.setProperty("rmbg.base_url", server.getBaseUrl());
        RetrofitClient.INSTANCE.setInstance(null);
    }

    @After
    public void stopRmbgServer() {
        if (server == null) return;
        server.stop();
        System.clearProperty("rmbg.base_url");
        RetrofitClient.INSTANCE.setInstance(null);
    }

    @Test
    public void advancedCropIsShownWhenDoneAndOpensFromTheList() throws Exception {
        startRmbgServer();
        CroppingFragment cropping = pickPhoto();
        click(R.id.btnAdvanced);
        // The service took the upload (the app's "making magic" step); its push that the crop is done turns the
        // dialog into the adjust screen with the fetched cut-out.
        finishedCrop();
        assertEquals(activity.getString(R.string.making_magic), cropping.getProgressMessage().getText().toString());
        assertFalse(cropping.progressDialog.isShowing());
        showsTheCutOut();

        CropsListActivity list = Robolectric.buildActivity(CropsListActivity.class).setup().visible().get();
        idle();
        Start.Run.save(list.getWindow().getDecorView(), new File("target/screens/crops-list.png"));
        assertEquals("Total: 1", ((TextView) list.findViewById(R.id.cropCount)).getText().toString());
        // Opened from the list after a new start of the app (no crop bitmaps held): tap it, Yes, then Next.
        StickerApp.instance.placeholderBitmap = null;
        StickerApp.instance.cachedBitmap = null;
        list.findViewById(R.id.ivCrop).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCropOk).performClick();
        activity = Robolectric.buildActivity(CroppingActivity.class, shadowOf(list).getNextStartedActivity()).setup().visible().get();
        idle();
        showsTheCutOut();
        click(R.id.nextBtn);
        // The red square (80 px) with 10 px of padding each side.
        assertEquals(100, editorCrop().getWidth(), 2);
    }

    @Test
    public void advancedCropDoneWhileAwayIsNotifiedAndTheNotificationOpensIt() throws Exception {
        startRmbgServer();
        pickPhoto();
        // The crop screen goes to the background as soon as the crop is started, so no screen listens when it is done.
        screen().requireView().findViewById(R.id.btnAdvanced).performClick();
        controller.pause();
        finishedCrop();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getNotification(0);
        assertEquals(activity.getString(R.string.adv_crop_done), shadowOf(notification).getContentText().toString());
        // Tapping it opens Home, which shows the result.
        Robolectric.buildActivity(HomeActivity.class, shadowOf(notification.contentIntent).getSavedIntent()).setup().visible();
        idle();
        AlertDialog result = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.adv_crop_done),
                ((TextView) result.findViewById(R.id.cropMessage)).getText().toString());
    }

    @Test
    public void noAdvancedCropsLeftShowsTheQuotaDialog() throws Exception {
        prefs.edit().putInt("crop_total", 3).putLong("crop_date_usage", System.currentTimeMillis()).commit();
        pickPhoto();
        click(R.id.btnAdvanced);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AdDialogFragment");
        assertNotNull(dialog);
        assertTrue(dialog.getDialog().isShowing());
    }
}
