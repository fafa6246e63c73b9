// Stand-in under the code's name for ExoPlayer's util.ListenerSet as app/cropping/MultiCallback uses it: its Event is
// the real ListenerSet.Event.
package mediautil;

public final class ListenerSet {
    private ListenerSet() {}

    public interface Event<T> extends com.google.android.exoplayer2.util.ListenerSet.Event<T> {
    }
}
