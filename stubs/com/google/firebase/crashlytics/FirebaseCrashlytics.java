// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (Firebase Crashlytics): writes recorded
// exceptions to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

import com.google.firebase.internal.StandInState;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";

    private FirebaseCrashlytics() {}

    public static FirebaseCrashlytics getInstance() {
        return StandInState.get("crashlytics", FirebaseCrashlytics::new);
    }

    public void recordException(Throwable throwable) {
        if (throwable == null) {
            Log.w(TAG, "A null value was passed to recordException. Ignoring.");
            return;
        }
        Log.e(TAG, "Non-fatal exception recorded", throwable);
    }

    public void log(String message) {
        // Goes only to logcat; Crashlytics would keep the message with the next crash report
        // instead.
        Log.d(TAG, message);
    }
}
