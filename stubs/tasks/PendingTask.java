// Stand-in under the code's name for play-services' Task as editor/listeners/CallbackDispatcher reads it.
package tasks;

public interface PendingTask {
    boolean isSuccessful();

    Object getResult();

    Exception getException();
}
