/*
 * Groups small static helpers for status names, string building with logging and effect
 * parameters. Its single shared instance also acts as a Firebase component factory that delegates
 * creation to FirestoreRegistrar.
 */
package photoeditor;

import android.media.effect.Effect;
import android.util.Log;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.firestore.FirestoreRegistrar;

import util.Enums;

/** Shared helpers; an instance also serves as the Firestore component factory. */
public final class EditorUtils implements ComponentFactory {

    public static final EditorUtils instance = new EditorUtils();

    public static int[] statusValues() {
        return Enums.values(3);
    }

    public static void setEffectParameter(Effect effect, float value, String name) {
        effect.setParameter(name, value);
    }

    /**
     * Appends width, the first separator, height and the second separator, in that order; width
     * 640, "x", height 480 and ")" give "640x480)".
     */
    public static void appendParts(StringBuilder builder, int width, String sep, int height, String sep2) {
        builder.append(width);
        builder.append(sep);
        builder.append(height);
        builder.append(sep2);
    }

    public static void appendAndLog(StringBuilder builder, long durationMs, String logTag) {
        builder.append(durationMs);
        Log.w(logTag, builder.toString());
    }

    public static String statusName(int status) {
        if (status == 1) {
            return "OK";
        }
        if (status == 2) {
            return "BAD_CONFIG";
        }
        // Any status other than 1 or 2 yields the four-letter text "null" rather than a null
        // reference, so callers never receive null.
        return "null";
    }

    @Override
    public Object create(ComponentContainer container) {
        return FirestoreRegistrar.a(container);
    }
}
