// Stand-in under the code's name for ExoPlayer's Player as app/listeners/CallbackHandler's onEvent kind 3 uses it:
// d_2 = a player listener, l0 = the callback it is handed the current value with (which Player.Listener callback
// could not be identified); Y = onEvents(player, events), W = onMediaMetadataChanged (as AddStickerResultHandler
// calls them), O = onAvailableCommandsChanged (CallbackDispatcher kind 4); c_2 = Player.Events (final), holding the real one.
package com.google.android.exoplayer2;

public interface x_2 {
    interface d_2 {
        void l0(Object value);

        default void Y(Player player, c_2 events) {
        }

        default void W(s_2 mediaMetadata) {
        }

        default void O(Object availableCommands) {
        }
    }

    final class c_2 {
        public final Player.Events events;

        public c_2(oa.h_2 flags) {
            this.events = new Player.Events(flags.flags);
        }
    }
}
