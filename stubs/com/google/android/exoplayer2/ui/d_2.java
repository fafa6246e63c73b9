// Stand-in for the internals of ExoPlayer's StyledPlayerControlView (not public in 2.19.1): only the members the
// app's merged listeners call. q0 = player, L0 = settings window, J0 = settings adapter, K0 = playback speed adapter,
// P0 = audio track adapter, f = displaySettingsWindow, a = the full-screen buttons' click; inner classes g =
// SettingViewHolder, h_2 = SettingsAdapter, b_2 = AudioTrackSelectionAdapter, j_2 = TextTrackSelectionAdapter.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class d_2 extends StyledPlayerControlView {
    public Player q0;
    public final PopupWindow L0;
    public final h_2 J0 = new h_2(new String[2]);
    public RecyclerView.Adapter<?> K0;
    public RecyclerView.Adapter<?> P0;
    private final RecyclerView settingsView;

    public d_2(Context context) {
        this(context, null);
    }

    public d_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        settingsView = new RecyclerView(context);
        settingsView.setLayoutManager(new LinearLayoutManager(context));
        L0 = new PopupWindow(settingsView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    @Override
    public void setPlayer(Player player) {
        super.setPlayer(player);
        q0 = player;
    }

    /** Shows the settings window with the given list (the speed or the audio track choices). */
    public void f(RecyclerView.Adapter<?> adapter) {
        settingsView.setAdapter(adapter);
        L0.dismiss();
        L0.showAsDropDown(this, getWidth() - L0.getWidth(), -L0.getHeight());
    }

    /** Flips the view's full-screen state and tells its OnFullScreenModeChangedListener, as the button does. */
    public static void a(StyledPlayerControlView controlView, View v) {
        try {
            Method onClick = StyledPlayerControlView.class.getDeclaredMethod("onFullScreenButtonClicked", View.class);
            onClick.setAccessible(true);
            onClick.invoke(controlView, v);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class g extends RecyclerView.ViewHolder {
        public final d_2 this$0;

        public g(d_2 controlView, View itemView) {
            super(itemView);
            this$0 = controlView;
        }

        /** The row's position in the settings list. */
        public int h() {
            return getAdapterPosition();
        }
    }

    public static class h_2 {
        /** The settings rows' sub texts (the chosen speed, the chosen audio track). */
        public final String[] e;

        public h_2(String[] subTexts) {
            e = subTexts;
        }
    }

    public static class b_2 {
        public final d_2 this$0$;

        public b_2(d_2 controlView) {
            this$0$ = controlView;
        }
    }

    public static class j_2 {
        public final d_2 this$0$;

        public j_2(d_2 controlView) {
            this$0$ = controlView;
        }
    }
}
