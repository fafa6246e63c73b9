// Stands in for Facebook's crash shield (com.facebook.internal.instrument.crashshield.CrashShieldHandler) under the
// code's name: b(o) = isObjectCrashing(o), a(t, o) = handleThrowable(t, o); both hand on to the real class.
package u7;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

public final class a_2 {
    private a_2() {
    }

    public static boolean b(Object o) {
        return CrashShieldHandler.isObjectCrashing(o);
    }

    public static void a(Throwable t, Object o) {
        CrashShieldHandler.handleThrowable(t, o);
    }
}
