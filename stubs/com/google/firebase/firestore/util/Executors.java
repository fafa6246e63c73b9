// Stand-in for com.google.firebase.firestore.util.Executors (Firebase Firestore): where listener callbacks run.
package com.google.firebase.firestore.util;

import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.Executor;

public final class Executors {
    /** The main thread, like the library's default for callbacks. */
    public static final Executor DEFAULT_CALLBACK_EXECUTOR = TaskExecutors.MAIN_THREAD;

    private Executors() {}
}
