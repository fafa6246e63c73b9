// Stand-in under the code's name for play-services' Continuation (then) over a PendingTask.
package tasks;

public interface TaskCallback {
    Object then(PendingTask task);
}
