/*
 * Runs one deferred action on a single target that is chosen by kind. Kind 0 hides a tooltip under
 * CrashHandler's guard, and kind 1 starts the editor's worker. Kind 2 creates the three mutation
 * tables on a database. Any other kind pauses a video trimmer and shows its current frame in a
 * crop view. Every throwable that leaves the switch is rethrown as it is through rethrowUnchecked,
 * so checked exceptions pass without being declared.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;

import com.obretia.minovan.R;
import com.google.android.exoplayer2.ExoPlayer;
import com.gowtham.library.ui.VideoTrimmerView;
import com.theartofdev.edmodo.cropper.CropImageView;

import compat.ResourcesHelper;

import java.io.IOException;

import checks.Preconditions;

import crash.CrashHandler;

import local.EditorFragment;
import local.SchemaBuilder;

public final class MultiTaskRunnable implements Runnable {
    public final Object target;
    /**
     * Selects the branch in run(). Any value outside 0 to 2 falls to the video-frame branch.
     */
    public final int kind;

    public MultiTaskRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            int kind = this.kind;
            switch (kind) {
                case 0: {
                    TooltipPopup tooltipPopup = (TooltipPopup) target;

                    boolean isDisabled = CrashHandler.isDisabled(TooltipPopup.class);

                    if (!isDisabled) {
                        try {
                            Preconditions.checkNotNullParameter(tooltipPopup, "this$0");
                            tooltipPopup.hide();
                        } catch (Throwable th) {
                            CrashHandler.handleThrowable(th, TooltipPopup.class);
                        }
                    }

                    break;
                }

                case 1: {
                    EditorFragment editor = (EditorFragment) target;

                    editor.worker.start();
                    break;
                }

                case 2: {
                    SchemaBuilder builder = (SchemaBuilder) target;

                    // These are plain CREATE TABLE statements with no IF NOT EXISTS, so SQLite
                    // fails on any table that already exists. mutations is keyed by (uid,
                    // batch_id), and document_mutations by (uid, path, batch_id).
                    builder.db.execSQL("CREATE TABLE mutation_queues (uid TEXT PRIMARY KEY, last_acknowledged_batch_id INTEGER, last_stream_token BLOB)");

                    builder.db.execSQL("CREATE TABLE mutations (uid TEXT, batch_id INTEGER, mutations BLOB, PRIMARY KEY (uid, batch_id))");

                    builder.db.execSQL("CREATE TABLE document_mutations (uid TEXT, path TEXT, batch_id INTEGER, PRIMARY KEY (uid, path, batch_id))");
                    break;
                }

                default: {

                    VideoTrimmerView trimmerView = (VideoTrimmerView) target;
                    int i = VideoTrimmerView.f0;

                        Preconditions.checkNotNullParameter(trimmerView, "this$0");
                        ExoPlayer player = trimmerView.A;
                        Preconditions.checkNotNull(player);
                        // Playback is paused first, so the position read below no longer moves.
                        player.setPlayWhenReady(false);
                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                        try {
                            // Never taken; keeps the IOException handler below legal.
                            if (false) {
                                throw (IOException) null;
                            }
                            Context context = trimmerView.getContext();
                            Uri uri = trimmerView.F;
                            mediaMetadataRetriever.setDataSource(context, uri);
                            ExoPlayer player1 = trimmerView.A;
                            Preconditions.checkNotNull(player1);
                            // The player position is in milliseconds and getFrameAtTime takes
                            // microseconds, so 2500 ms becomes 2500000. Option 3 is
                            // OPTION_CLOSEST, the frame nearest that time, not only a sync frame.
                            Bitmap frameAtTime = mediaMetadataRetriever.getFrameAtTime(player1.getCurrentPosition() * 1000, 3);
                            CropImageView cropImageView = trimmerView.c0_2;
                            if (cropImageView != null)
                                cropImageView.setImageBitmap(frameAtTime);

                            AppCompatImageButton appCompatImageButton = trimmerView.d0;
                            if (appCompatImageButton != null) {
                                Object lock = ResourcesHelper.LOCK;
                                // Once a frame has been loaded, the button shows the check icon.
                                appCompatImageButton.setImageDrawable(ResourcesHelper.Api.getDrawable(trimmerView.getContext(), R.drawable.ic_check));
                            }


                        } catch (IOException e) {
                            // Only an IOException reaches the trim listener, together with the
                            // video Uri, and without a listener it is dropped. Other throwables
                            // pass through finally to the outer catch.
                            VideoTrimmerView.a_2 onTrimVideoListener = trimmerView.getOnTrimCropListener();
                            if (onTrimVideoListener != null) {
                                onTrimVideoListener.a(e, trimmerView.F);
                            }
                        } finally {

                        // The progress bar is hidden (8 is GONE) and the retriever released,
                        // however the frame load ended.
                        ProgressBar progressBar = trimmerView.P;
                        if (progressBar != null)
                            progressBar.setVisibility(8);

                        mediaMetadataRetriever.release();
                        }

                    break;
                }
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // The cast to T is erased, so th is thrown as itself whether it is checked or not. The
        // RuntimeException return type only lets callers write throw.
        throw (T) th;
    }
}
