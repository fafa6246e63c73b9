// Stand-in for Firestore's util.Assert.hardAssert under the first commit's name (firebase-firestore is not served).
package app.tasks2;

public final class JsonObjectHelper {
    private JsonObjectHelper() {}

    /** Throws an AssertionError with the message when the condition is false, as hardAssert does. */
    public static void checkState(boolean condition, String message) {
        if (!condition) {
            throw new AssertionError("INTERNAL ASSERTION FAILED: " + message);
        }
    }
}
