// Stand-in for Firestore's util.Logger under the first commit's name (firebase-firestore is not served); level 1 is debug, 2 warn.
package app.logging;

import android.util.Log;

public final class DebugLog {
    private DebugLog() {}

    public static void log(int level, String tag, String format, Object... args) {
        String message = "[" + tag + "]: " + String.format(format, args);
        if (level == 1) {
            Log.d("Firestore", message);
        } else {
            Log.w("Firestore", message);
        }
    }
}
