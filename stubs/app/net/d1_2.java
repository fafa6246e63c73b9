// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the SDK's client-side logger
// under the other name the first commit gives it (StickerApp, MyPackFragment, AppOpenAdManager,
// ActionHandler); each call goes to AdLogger: d = log, f = logMessage, g = error, j and l = logError.
package app.net;

public final class d1_2 {
    private d1_2() {}

    public static void d(String message) {
        AdLogger.log(message);
    }

    public static void f(String message) {
        AdLogger.logMessage(message);
    }

    public static void g(String message, Throwable t) {
        AdLogger.error(message, t);
    }

    public static void j(String message, Throwable t) {
        AdLogger.logError(message, t);
    }

    public static void l(String message, Throwable t) {
        AdLogger.logError(message, t);
    }
}
