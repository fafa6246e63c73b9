// Stand-in under the code's name for ExoPlayer's ListenerSet (util.ListenerSet): an event it sends to each listener
// (Event.onEvent = ListenerSet.Event.invoke).
package app.player;

public interface ListenerDispatcher {
    interface Event {
        void onEvent(Object listener);
    }
}
