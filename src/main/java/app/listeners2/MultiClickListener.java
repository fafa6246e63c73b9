/*
 * Carries one of ten click actions, picked by callSite and run against target. The caller passes
 * in target, and its runtime type must match the branch chosen. Branches cover dialog dismissal,
 * eraser toggling, crop shape setup, brush undo, picker and pager callbacks, opening the GIF
 * editor, opening the store page, and handing off a trimmed video result. Several branches look up
 * views from the target on each click, so a target with no view attached makes the non-null checks
 * throw.
 */
package app.listeners2;

import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

import com.obretia.minovan.R;
import com.obretia.minovan.models.firestore.Pack;
import com.obretia.minovan.ui.custom_views.AdjustCroppingView;
import com.obretia.minovan.ui.editor.EditorActivity;
import com.obretia.minovan.ui.editor.custom_views.BorderPickerView;
import com.obretia.minovan.ui.editor.custom_views.EmojiPickerView;
import com.obretia.minovan.ui.editor_gif.EditorGifActivity;
import com.obretia.minovan.ui.select_gif.SelectGifActivity;
import com.obretia.minovan.ui.settings.SettingsActivity;
import com.obretia.minovan.ui.video_trimmer.VideoTrimmerActivity;
import com.google.android.exoplayer2.ExoPlayer;
import com.gowtham.library.ui.VideoTrimmerView;
import com.steelkiwi.cropiwa.CropIwaView;

import java.io.File;

import app.ui.adapters.StickerPagerAdapter;
import app.crop.AdjustCropFragment;
import com.steelkiwi.cropiwa.AspectRatio;
import com.steelkiwi.cropiwa.config.CropIwaOverlayConfig;
import cropshapes.CropShape;
import photoeditor.BrushViewChangeListener;
import photoeditor.BrushDrawingView;
import photoeditor.DrawnPath;
import photoeditor.PhotoEditorView;
import app.cropping2.ShapeCropFragment;
import com.steelkiwi.cropiwa.shape.CropIwaShape;
import trimmer.GifResult;

public final class MultiClickListener implements View.OnClickListener {

    // Selects which of the click actions below this listener performs.
    public final int callSite;

    /**
     * The object the chosen branch acts on. Its type depends on callSite.
     */
    public final Object target;

    public MultiClickListener(Object target, int callSite) {
        this.target = target;
        this.callSite = callSite;
    }

    @Override
    public void onClick(final View view) {
        // Cases 0 to 8 are explicit. Any other value goes to the video trimmer branch at the end.
        switch (this.callSite) {
        case 0:
            ((AlertDialog) this.target).dismiss();
            return;
        case 1:
            final AdjustCropFragment this_ = (AdjustCropFragment) this.target;
            int defaultMode = AdjustCropFragment.DEFAULT_MODE;
            Intrinsics.checkNotNullParameter(this_, "this$0");
            View view2 = this_.getView();
            final AdjustCroppingView adjustCroppingView = (AdjustCroppingView) (view2 == null ? null : view2.findViewById(R.id.cropView));
            Intrinsics.checkNotNull(adjustCroppingView);
            View view3 = this_.getView();
            final AdjustCroppingView adjustCroppingView2 = (AdjustCroppingView) (view3 == null ? null : view3.findViewById(R.id.cropView));
            Intrinsics.checkNotNull(adjustCroppingView2);
            // Toggles the eraser. If the current mode is ERASER, the buttons show "none" and the
            // mode becomes NONE. Any other mode, such as NONE, shows "delete" and switches to
            // ERASER.
            final AdjustCroppingView.PenMode currentMode = adjustCroppingView2.getPenMode();
            AdjustCroppingView.PenMode newMode = AdjustCroppingView.PenMode.ERASER;
            if (currentMode != newMode) {
                this_.updateButtons("delete");
            } else {
                this_.updateButtons("none");
                newMode = AdjustCroppingView.PenMode.NONE;
            }
            adjustCroppingView.setPenMode(newMode);
            return;
        case 2:
            final ShapeCropFragment this_2 = (ShapeCropFragment) this.target;
            int this_3 = ShapeCropFragment.DEFAULT_SHAPE;
            Intrinsics.checkNotNullParameter(this_2, "this$0");
            View view4 = this_2.getView();
            final CropIwaView cropIwaView = (CropIwaView) (view4 == null ? null : view4.findViewById(R.id.cropView));
            Intrinsics.checkNotNull(cropIwaView);
            cropIwaView.invalidate();
            // Marks shape button "4" as selected and sets the overlay's aspect ratio to 105:100
            // before the crop shape is replaced.
            this_2.updateShapeButtons("4");
            View view5 = this_2.getView();
            final CropIwaView cropIwaView2 = (CropIwaView) (view5 == null ? null : view5.findViewById(R.id.cropView));
            Intrinsics.checkNotNull(cropIwaView2);
            final CropIwaOverlayConfig cropConfig = cropIwaView2.configureOverlay();
            cropConfig.setAspectRatio(new AspectRatio(105, 100));
            View view6 = this_2.getView();
            final CropIwaView cropIwaView3 = (CropIwaView) (view6 == null ? null : view6.findViewById(R.id.cropView));
            Intrinsics.checkNotNull(cropIwaView3);
            final CropIwaOverlayConfig cropConfig2 = cropIwaView3.configureOverlay();
            final CropShape newShape = new CropShape(cropConfig);
            final CropIwaShape oldShape = cropConfig2.getCropShape();
            // The old shape is detached as a config change listener before the new one is
            // installed, so the old shape no longer gets overlay updates.
            if (oldShape != null) {
                cropConfig2.removeConfigChangeListener(oldShape);
            }
            cropConfig2.setCropShape(newShape);
            // apply pushes the changed overlay config to the view. Without it, the shape and ratio
            // set above are not applied.
            cropConfig2.apply();
            return;
        case 3:
            final EditorActivity this_4 = (EditorActivity) this.target;
            final int this_5 = EditorActivity.REQUEST_NONE;
            Intrinsics.checkNotNullParameter(this_4, "this$0");
            final PhotoEditorView editorManager = this_4.editorManager;
            Intrinsics.checkNotNull(editorManager);
            final BrushDrawingView brushDrawingView = editorManager.brushDrawingView;
            // Without a brush view, undo does nothing.
            if (brushDrawingView != null) {
                // Undo moves the newest path from undoStack onto redoStack and redraws. With an
                // empty undoStack nothing moves, but the listener below is still notified.
                if (!brushDrawingView.undoStack.empty()) {
                    final DrawnPath drawnPath = brushDrawingView.undoStack.pop();
                    brushDrawingView.redoStack.push(drawnPath);
                    brushDrawingView.undoStack.remove(drawnPath);
                    brushDrawingView.invalidate();
                }
                brushDrawingView.undoStack.size();
                brushDrawingView.redoStack.size();
                final BrushViewChangeListener listener = brushDrawingView.listener;
                if (listener != null) {
                    listener.onViewRemoved(brushDrawingView);
                }
                brushDrawingView.undoStack.empty();
            }
            return;
        case 4:
            final BorderPickerView borderPickerView = (BorderPickerView) this.target;
            int defaultValue = BorderPickerView.DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(borderPickerView, "this$0");
            final BorderPickerView.BorderPickerListener borderPickerListener = borderPickerView.listener;
            Label_1336: {
                // Without a listener, the picker is not hidden.
                if (borderPickerListener != null) {
                    borderPickerListener.onHide();
                    break Label_1336;
                }
                return;
            }
            return;
        case 5:
            // All the work is done by EmojiPickerView's static onDownloadClick, which receives the
            // clicked view.
            EmojiPickerView.onDownloadClick((EmojiPickerView) this.target, view);
            return;
        case 6:
            final StickerPagerAdapter stickerPagerAdapter = (StickerPagerAdapter) this.target;
            Intrinsics.checkNotNullParameter(stickerPagerAdapter, "this$0");
            final StickerPagerAdapter.StickerPageListener pageListener = stickerPagerAdapter.pageListener;
            Label_1293: {
                // With no pageListener set, the page click is ignored.
                if (pageListener != null) {
                    pageListener.onPageClick();
                    break Label_1293;
                }
                return;
            }
            return;
        case 7:
            final SelectGifActivity this_6 = (SelectGifActivity) this.target;
            int DEFAULT_RESULT = SelectGifActivity.DEFAULT_RESULT;
            Intrinsics.checkNotNullParameter(this_6, "this$0");
            final String gifPath = this_6.gifPath;
            // A null or empty gifPath shows the gif_not_loaded message and stops there. For
            // example, a path of "" never reaches the editor.
            if (gifPath == null || gifPath.length() == 0) {
                this_6.showMessage(this_6.getString(R.string.gif_not_loaded));
            } else {
                // Passes on the same "selected_pack_parcel" extra that OpenSelectGifListener puts
                // on this activity's intent. It is only added when it is present.
                final Pack pack = this_6.getIntent().getParcelableExtra("selected_pack_parcel");
                final Intent intent = new Intent(this_6, EditorGifActivity.class);
                intent.putExtra("GIF_PATH", this_6.gifPath);
                if (pack != null) {
                    intent.putExtra("selected_pack_parcel", pack);
                }
                this_6.startActivity(intent);
            }
            return;
        case 8:
            final SettingsActivity this_7 = (SettingsActivity) this.target;
            int DEFAULT_VALUE = SettingsActivity.DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(this_7, "this$0");
            try {
                // Tries the store app through a market URI built from this app's package name.
                this_7.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Intrinsics.stringPlus("market://details?id=", this_7.getPackageName()))));
            } catch (ActivityNotFoundException ex) {
                final String s = "https://play.google.com/store/apps/details?id=";
                final SettingsActivity this_8 = this_7;
                final Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(Intrinsics.stringPlus(s, this_8.getPackageName())));
                final SettingsActivity this_9 = this_7;
                this_9.startActivity(intent2);
            }
            return;
        default:
            final VideoTrimmerActivity this_10 = (VideoTrimmerActivity) this.target;
            int INITIAL_PROGRESS = VideoTrimmerActivity.INITIAL_PROGRESS;
            Intrinsics.checkNotNullParameter(this_10, "this$0");
            final VideoTrimmerView videoTrimmer = (VideoTrimmerView) this_10.findViewById(R.id.videoTrimmer);
            final ExoPlayer player = videoTrimmer.A;
            Intrinsics.checkNotNull(player);
            // Playback stops before the trim result is built.
            player.setPlayWhenReady(false);
            // M becomes true when K minus J is not greater than b0. For example, J 1000, K 4000
            // and b0 5000 give 3000, which is not greater than 5000, so M is true.
            videoTrimmer.M = !(videoTrimmer.K - videoTrimmer.J > videoTrimmer.b0);
            final File file = new File(String.valueOf(videoTrimmer.E));
            String s2;
            // If E's text form names an existing file, it is used as the path as it is. Otherwise
            // the path is resolved from the Uri.
            if (file.exists()) {
                s2 = String.valueOf(videoTrimmer.E);
            }
            else {
                final Context context = videoTrimmer.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                final Uri videoUri = videoTrimmer.E;
                // Throws if E is null, since then String.valueOf gives the text "null", which
                // names no file, and the flow reaches here.
                Intrinsics.checkNotNull(videoUri);
                final String[] projection = { "_data" };
                // For content Uris the path comes from the "_data" column of the first row. Other
                // schemes use getPath, which String.valueOf turns into the text "null" if it is
                // null.
                if (Intrinsics.areEqual("content", videoUri.getScheme())) {
                    // query can return null or an empty cursor, in which case the path stays null.
                    // The cursor is always closed after the read.
                    final Cursor query = context.getContentResolver().query(videoUri, projection, null, null, null);
                    String string = null;
                    try {
                        if (query != null && query.moveToFirst()) {
                            string = query.getString(0);
                        }
                    }
                    finally {
                        if (query != null) {
                            query.close();
                        }
                    }
                    s2 = string;
                }
                else {
                    s2 = String.valueOf(videoUri.getPath());
                }
            }
            // A null path, which only comes from an empty or failed content query, means no result
            // is built or delivered.
            if (s2 != null) {
                // The result carries M, the path, and J and K as its start and end positions. It
                // is only delivered when e0_3 is set.
                final GifResult trimResult = new GifResult(videoTrimmer.M, s2);
                trimResult.startPos = videoTrimmer.J;
                trimResult.endPos = videoTrimmer.K;
                final VideoTrimmerView.a_2 trimListener = videoTrimmer.e0_3;
                if (trimListener != null) {
                    trimListener.d(trimResult);
                }
            }
        }
    }
}
