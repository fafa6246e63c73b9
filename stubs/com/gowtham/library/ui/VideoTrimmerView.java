// Stand-in for the gowtham video trimmer's com.gowtham.library.ui.VideoTrimmerView (the app uses a modified copy;
// the library is not served). A FrameLayout (inflates from XML) that plays the video with ExoPlayer, lets the
// user pick a start and end (seconds) on a range bar, and crop a rectangle on the current frame. Its listener
// (a_2) gets load errors (a), the crop rectangle (b), whether the range is valid (c). The fields the app's code
// reads and writes keep the names it gives them:
//   Q options (mode, fixedRanges)  A player  J/K start/end s  b0 longest span s  M range valid  R position s
//   E video Uri (trimmed)  F source Uri (cropped)  S 2 = cropping  U trim mode  c0_2 crop view  d0 crop button
//   e0_3 listener  G/H start/end labels  L position bar  O handler  P progress bar  f0 companion value
//   a(int) 2 = start cropping, 1 = stop  b() play/pause  d(long) seek to seconds
package com.gowtham.library.ui;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.gowtham.library.ui.seekbar.widgets.CrystalSeekbar;
import com.gowtham.library.utils.TrimVideoOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.IOException;
import java.util.Locale;

import trimmer.CropResult;
import trimmer.GifResult;

public class VideoTrimmerView extends FrameLayout {
    public static final int f0 = 0;

    public final TrimVideoOptions Q = new TrimVideoOptions();
    public ExoPlayer A;
    public long J;
    public long K;
    public long b0;
    public boolean M = true;
    public long R;
    public Uri E;
    public Uri F;
    public int S = 1;
    public int U;
    public CropImageView c0_2;
    public AppCompatImageButton d0;
    public a_2 e0_3;
    public TextView G;
    public TextView H;
    public CrystalSeekbar L;
    public Handler O = new Handler(Looper.getMainLooper());
    public ProgressBar P;

    private final TextureView textureView;
    private final RangeBar rangeBar;
    private final ImageButton playButton;
    private long totalDuration;
    private final Runnable positionUpdater = new Runnable() {
        @Override
        public void run() {
            try {
                if (A != null) {
                    R = A.getCurrentPosition() / 1000;
                    if (A.isPlaying()) {
                        if (R <= K) {
                            L.F = R;
                            L.a();
                        } else {
                            A.setPlayWhenReady(false);
                        }
                    }
                }
            } finally {
                O.postDelayed(this, 1000);
            }
        }
    };

    public VideoTrimmerView(Context context) {
        this(context, null);
    }

    public VideoTrimmerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        FrameLayout stage = new FrameLayout(context);
        stage.setBackgroundColor(Color.BLACK);
        textureView = new TextureView(context);
        stage.addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        c0_2 = new CropImageView(context);
        c0_2.setVisibility(GONE);
        stage.addView(c0_2, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        P = new ProgressBar(context);
        P.setVisibility(GONE);
        stage.addView(P, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        column.addView(stage, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        int barHeight = (int) (32 * getResources().getDisplayMetrics().density);
        L = new CrystalSeekbar(context);
        column.addView(L, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, barHeight / 2));
        rangeBar = new RangeBar(context);
        column.addView(rangeBar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, barHeight));

        LinearLayout controls = new LinearLayout(context);
        controls.setGravity(Gravity.CENTER_VERTICAL);
        G = new TextView(context);
        H = new TextView(context);
        playButton = new ImageButton(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        playButton.setOnClickListener(v -> b());
        d0 = new AppCompatImageButton(context);
        d0.setImageResource(android.R.drawable.ic_menu_crop);
        d0.setOnClickListener(v -> onCropButton());
        controls.addView(G, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        controls.addView(playButton);
        controls.addView(d0);
        H.setGravity(Gravity.END);
        controls.addView(H, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        column.addView(controls, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public a_2 getOnTrimCropListener() {
        return e0_3;
    }

    public void setOnTrimCropListener(a_2 listener) {
        this.e0_3 = listener;
    }

    /** Loads the video to trim and crop. */
    public void setVideo(Uri uri) {
        F = uri;
        load(uri);
    }

    /** Loads the cropped copy: trimming then works on it, cropping still on the source. */
    public void setVideoCrop(Uri uri) {
        load(uri);
    }

    private void load(Uri uri) {
        E = uri;
        U = Q.mode;
        P.setVisibility(VISIBLE);
        totalDuration = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(getContext(), uri);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            totalDuration = duration == null ? 0 : Long.parseLong(duration) / 1000;
        } catch (RuntimeException e) {
            if (e0_3 != null) {
                e0_3.a(new IOException("Cannot read the video " + uri, e), uri);
            }
        } finally {
            try {
                retriever.release();
            } catch (IOException ignored) {
                // nothing to release
            }
        }
        if (A == null) {
            A = new ExoPlayer.Builder(getContext()).build();
            A.setVideoTextureView(textureView);
            A.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int state) {
                    if (state == Player.STATE_READY) {
                        P.setVisibility(GONE);
                        if (totalDuration == 0 && A.getDuration() > 0) {
                            totalDuration = A.getDuration() / 1000;
                            setRange(0, totalDuration);
                        }
                    }
                }

                @Override
                public void onIsPlayingChanged(boolean isPlaying) {
                    playButton.setImageResource(isPlaying ? android.R.drawable.ic_media_pause
                            : android.R.drawable.ic_media_play);
                }
            });
            O.removeCallbacks(positionUpdater);
            O.post(positionUpdater);
        }
        A.setMediaItem(MediaItem.fromUri(uri));
        A.prepare();
        A.setPlayWhenReady(false);
        long[] ranges = Q.fixedRanges;
        b0 = ranges != null && ranges.length > 1 ? ranges[1] : Math.max(totalDuration, 1);
        setRange(0, totalDuration);
        if (totalDuration > 0) {
            P.setVisibility(GONE);
        }
    }

    private long minSpan() {
        long[] ranges = Q.fixedRanges;
        return ranges != null && ranges.length > 0 ? ranges[0] : 0;
    }

    private void setRange(long start, long end) {
        J = start;
        K = Math.min(end, start + b0);
        L.setMinValue(0).setMaxValue(Math.max(totalDuration, 1));
        rangeBar.invalidate();
        onRangeChanged(J, K);
    }

    private void onRangeChanged(long start, long end) {
        if (J != start) {
            d(start);
            L.setVisibility(INVISIBLE);
        }
        J = start;
        K = end;
        G.setText(format(start));
        H.setText(format(end));
        M = end - start <= b0 && end - start >= minSpan();
        if (e0_3 != null) {
            e0_3.c(M);
        }
    }

    private static String format(long seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Starts (2) or ends (1) cropping: cropping pauses the video and shows its current frame to crop on. */
    public void a(int mode) {
        S = mode;
        if (mode == 2) {
            if (A != null) {
                A.setPlayWhenReady(false);
            }
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(getContext(), F);
                long position = A == null ? 0 : A.getCurrentPosition();
                Bitmap frame = retriever.getFrameAtTime(position * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
                c0_2.setImageBitmap(frame);
                c0_2.setVisibility(VISIBLE);
                d0.setImageResource(android.R.drawable.ic_menu_save);
            } catch (RuntimeException e) {
                S = 1;
                if (e0_3 != null) {
                    e0_3.a(new IOException("Cannot read a frame of " + F, e), F);
                }
            } finally {
                try {
                    retriever.release();
                } catch (IOException ignored) {
                    // nothing to release
                }
            }
        } else {
            c0_2.setVisibility(GONE);
            d0.setImageResource(android.R.drawable.ic_menu_crop);
        }
    }

    /** Plays or pauses the video, from the range start when it stands outside the range. */
    public void b() {
        if (A == null) {
            return;
        }
        if (A.isPlaying()) {
            A.setPlayWhenReady(false);
        } else {
            long position = A.getCurrentPosition() / 1000;
            if (position < J || position >= K) {
                d(J);
            }
            L.setVisibility(VISIBLE);
            A.setPlayWhenReady(true);
        }
    }

    /** Seeks to the given second. */
    public void d(long seconds) {
        if (A != null) {
            A.seekTo(seconds * 1000);
        }
    }

    private void onCropButton() {
        if (S != 2) {
            a(2);
            return;
        }
        Rect rect = c0_2.getCropRect();
        if (rect == null) {
            return;
        }
        String path = pathOf(F);
        if (path != null) {
            CropResult result = new CropResult(path, Math.abs(rect.width()), Math.abs(rect.height()));
            result.left = rect.left;
            result.top = rect.top;
            if (e0_3 != null) {
                e0_3.b(result);
            }
            a(1);
        }
    }

    private String pathOf(Uri uri) {
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = getContext().getContentResolver().query(uri, new String[]{"_data"}, null, null,
                    null)) {
                return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
            }
        }
        return uri.getPath();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        O.removeCallbacks(positionUpdater);
        if (A != null) {
            A.release();
            A = null;
        }
    }

    /** The range bar: two thumbs over the video's length; a drag moves the nearer one. */
    private final class RangeBar extends View {
        private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint selected = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint thumb = new Paint(Paint.ANTI_ALIAS_FLAG);
        private boolean draggingStart;

        RangeBar(Context context) {
            super(context);
            track.setColor(Color.DKGRAY);
            selected.setColor(Color.parseColor("#335075"));
            thumb.setColor(Color.WHITE);
        }

        private float xOf(long seconds) {
            float radius = getHeight() / 3f;
            return radius + (getWidth() - 2 * radius) * seconds / (float) Math.max(totalDuration, 1);
        }

        private long secondsAt(float x) {
            float radius = getHeight() / 3f;
            float fraction = (x - radius) / Math.max(1f, getWidth() - 2 * radius);
            return Math.round(Math.max(0f, Math.min(1f, fraction)) * totalDuration);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float top = getHeight() / 3f;
            float bottom = getHeight() * 2 / 3f;
            canvas.drawRect(xOf(0), top, xOf(totalDuration), bottom, track);
            canvas.drawRect(xOf(J), top, xOf(K), bottom, selected);
            canvas.drawCircle(xOf(J), getHeight() / 2f, getHeight() / 3f, thumb);
            canvas.drawCircle(xOf(K), getHeight() / 2f, getHeight() / 3f, thumb);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (totalDuration <= 0) {
                return false;
            }
            long seconds = secondsAt(event.getX());
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                draggingStart = Math.abs(seconds - J) <= Math.abs(seconds - K);
            }
            if (draggingStart) {
                onRangeChanged(Math.min(seconds, K), K);
            } else {
                onRangeChanged(J, Math.max(seconds, J));
            }
            invalidate();
            return true;
        }
    }

    public interface a_2 {
        void a(IOException e, Uri uri);

        void b(CropResult result);

        void c(boolean valid);

        void d(GifResult result);
    }
}
