// Stand-in under the code's name for a task's outcome as a continuation reads it (play-services Task: isSuccessful,
// getResult, getException) (app/listeners/CallbackHandler.continueWith).
package app.tasks;

public interface PendingResult {
    boolean isSuccessful();

    Object getResult();

    Exception getException();
}
