// Stand-in for Crashlytics' internal Logger (firebase-crashlytics, not served) under the code's name: debug and warn
// lines under the tag FirebaseCrashlytics (app/listeners/CallbackHandler's kind 8).
package app.crashlog;

import android.util.Log;

public final class CrashLogger {
    public static final CrashLogger INSTANCE = new CrashLogger();

    private CrashLogger() {}

    public void debug(String message) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", message);
        }
    }

    public void warn(String message) {
        Log.w("FirebaseCrashlytics", message);
    }
}
