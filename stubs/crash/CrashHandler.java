// Stand-in under the code's name for Facebook's crash shield (com.facebook.internal.instrument.crashshield
// .CrashShieldHandler, served): isDisabled = isObjectCrashing, handleThrowable hands on to it.
package crash;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

public final class CrashHandler {
    private CrashHandler() {}

    public static boolean isDisabled(Object o) {
        return CrashShieldHandler.isObjectCrashing(o);
    }

    public static void handleThrowable(Throwable t, Object o) {
        CrashShieldHandler.handleThrowable(t, o);
    }
}
