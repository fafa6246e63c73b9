// Stand-in under the code's name for a task continuation (play-services Continuation): maps a finished task to a
// value (continueWith; app/listeners/CallbackHandler).
package app.tasks;

public interface ResultMapper {
    Object continueWith(PendingResult task);
}
