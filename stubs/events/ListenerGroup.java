// Stand-in under the code's name for ExoPlayer's ListenerSet: Event = ListenerSet.Event (invoke), the real one.
package events;

import com.google.android.exoplayer2.util.ListenerSet;

public final class ListenerGroup {
    private ListenerGroup() {
    }

    public interface Event extends ListenerSet.Event<Object> {
    }
}
