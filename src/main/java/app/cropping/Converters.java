/*
 * Static helpers used by the listeners here: maps from small integer codes to indices or names,
 * integer arithmetic, string concatenation, and reading a failed Task's error message.
 */
package app.cropping;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.Task;

public final class Converters {
    /**
     * Codes 1 to 5 become indices 0 to 4 and code 6 becomes -1. Any other value, including 0,
     * reaches throw null and raises a NullPointerException.
     */
    public static int toIndex(int value) {
        if (value == 1) {
            return 0;
        }
        if (value == 2) {
            return 1;
        }
        if (value == 3) {
            return 2;
        }
        if (value == 4) {
            return 3;
        }
        if (value == 5) {
            return 4;
        }
        if (value != 6) {
            throw null;
        }
        return -1;
    }

    /**
     * Multiplication happens before the truncating division, so (7, 3, 2, 1) gives 21 / 2 = 10,
     * plus 1 = 11. A divisor of 0 throws ArithmeticException, and large products can overflow int.
     */
    public static int scaleAndOffset(int value, int multiplier, int divisor, int offset) {
        return value * multiplier / divisor + offset;
    }

    public static int lengthPlus(String text, int first, int second) {
        return text.length() + first + second;
    }

    public static String concat(String first, int second, String third, int fourth) {
        return first + second + third + fourth;
    }

    public static String concatWithSuffix(String first, int second, String third, int fourth, String suffix) {
        return first + second + third + fourth + suffix;
    }

    /**
     * Precondition: the task failed with an exception whose message is non-null, otherwise
     * checkNotNull throws; callers test getException first.
     */
    public static String errorMessage(Task task) {
        Exception error = task.getException();
        Intrinsics.checkNotNull(error);
        String message = error.getMessage();
        Intrinsics.checkNotNull(message);
        return message;
    }

    /**
     * Codes 1 to 6 map to these names; other values throw a NullPointerException, as in toIndex.
     */
    public static String keyMaterialTypeName(int value) {
        if (value == 1) {
            return "UNKNOWN_KEYMATERIAL";
        }
        if (value == 2) {
            return "SYMMETRIC";
        }
        if (value == 3) {
            return "ASYMMETRIC_PRIVATE";
        }
        if (value == 4) {
            return "ASYMMETRIC_PUBLIC";
        }
        if (value == 5) {
            return "REMOTE";
        }
        if (value != 6) {
            throw null;
        }
        return "UNRECOGNIZED";
    }
}
