// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the SDK's client-side logger
// (tag "Ads"). The first commit also calls it as app.net.d1_2 (d = log, f = logMessage, g = error,
// j and l = logError).
package app.net;

import android.util.Log;

public final class AdLogger {
    public static final String TAG = "Ads";

    private AdLogger() {}

    /** Debug. */
    public static void log(String message) {
        Log.d(TAG, message);
    }

    /** Debug, with the exception. */
    public static void log(String message, Throwable t) {
        Log.d(TAG, message, t);
    }

    /** Info. */
    public static void logMessage(String message) {
        Log.i(TAG, message);
    }

    /** Warning, with the exception. */
    public static void logError(String message, Throwable t) {
        Log.w(TAG, message, t);
    }

    /** Error, with the exception. */
    public static void error(String message, Throwable t) {
        Log.e(TAG, message, t);
    }
}
