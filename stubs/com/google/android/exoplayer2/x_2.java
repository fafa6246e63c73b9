// Stand-in under the code's name for ExoPlayer's Player as app/listeners/CallbackHandler's onEvent kind 3 uses it:
// d_2 = a player listener, l0 = the callback it is handed the current value with (which Player.Listener callback
// could not be identified).
package com.google.android.exoplayer2;

public interface x_2 {
    interface d_2 {
        void l0(Object value);
    }
}
