// Stand-in for Firestore's util.Logger under the code's name app.logging.Logger (the same logger as DebugLog, which
// it hands on to): level 1 is debug, 2 warn.
package app.logging;

public final class Logger {
    private Logger() {}

    public static void log(int level, String tag, String format, Object... args) {
        DebugLog.log(level, tag, format, args);
    }
}
