// Stand-in under the code's name for ExoPlayer's com.google.android.exoplayer2.util.ListenerSet event interfaces:
// a_2 = ListenerSet.Event (c = invoke), b_2 = ListenerSet.IterationFinishedEvent (a = invoke); they are the real ones.
package oa;

import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;

public final class m_2 {
    private m_2() {
    }

    public interface a_2 extends ListenerSet.Event<Object> {
        void c(Object listener);

        @Override
        default void invoke(Object listener) {
            c(listener);
        }
    }

    public interface b_2 extends ListenerSet.IterationFinishedEvent<Object> {
        void a(Object listener, h_2 flags);

        @Override
        default void invoke(Object listener, FlagSet flags) {
            a(listener, new h_2(flags));
        }
    }
}
