// Stand-in for Firestore's stream state (AbstractStream.State) under the code's name: the state a stream finishes in
// (app/tasks/CallbackRunnable's kind 3 finishes it in Error).
package app.stream;

public enum StreamState {
    Initial, Starting, Open, Healthy, Error, Backoff
}
