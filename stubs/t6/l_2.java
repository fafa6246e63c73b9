// Stands in for Firestore's logger (com.google.firebase.firestore.util.Logger) as the code calls it:
// b(level, tag, format, args), level 1 = DEBUG; writes through android.util.Log under the tag "Firestore".
package t6;

import android.util.Log;

public final class l_2 {
    private l_2() {
    }

    public static void b(int level, String tag, String format, Object... args) {
        String message = "[" + tag + "]: " + String.format(format, args);
        if (level == 1) {
            Log.d("Firestore", message);
        } else {
            Log.w("Firestore", message);
        }
    }
}
