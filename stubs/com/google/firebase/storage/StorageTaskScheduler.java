// Stand-in for com.google.firebase.storage.StorageTaskScheduler (Firebase Storage): runs storage work after the
// current message on the main looper, so callers can attach listeners first, as with the real SDK.
package com.google.firebase.storage;

import com.google.firebase.internal.StandInState;

public class StorageTaskScheduler {
    private static final StorageTaskScheduler INSTANCE = new StorageTaskScheduler();

    public static StorageTaskScheduler getInstance() {
        return INSTANCE;
    }

    public void scheduleCommand(Runnable task) {
        StandInState.postToMain(task);
    }
}
