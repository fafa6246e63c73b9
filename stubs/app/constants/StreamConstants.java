// Stand-in for a constant of a Firestore internal that app/tasks/CallbackRunnable's kind 2 reads (FLAGS) before it
// forwards a server event; its value could not be identified.
package app.constants;

public final class StreamConstants {
    public static final int FLAGS = 0;

    private StreamConstants() {}
}
