// Stand-in for Firestore's stream base (AbstractStream) under the code's name: started or not (isStarted), finished
// in a state with the closing status (finish); its StreamListener knows the stream (outer). app/tasks/CallbackRunnable's
// kind 3 runs when the server closes it.
package app.stream;

import app.net.Request;

public class Stream {
    public StreamState state = StreamState.Initial;
    public Request closeStatus;

    public boolean isStarted() {
        return state == StreamState.Starting || state == StreamState.Open || state == StreamState.Healthy;
    }

    public void finish(StreamState finalState, Request status) {
        state = finalState;
        closeStatus = status;
    }

    public static class StreamListener {
        public final Stream outer;

        public StreamListener(Stream outer) {
            this.outer = outer;
        }
    }
}
