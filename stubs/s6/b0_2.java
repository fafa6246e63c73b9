// Stands in for com.facebook.FacebookSdk under the code's name: a = the instance, c() = getAutoLogAppEventsEnabled();
// hands on to the real class.
package s6;

import com.facebook.FacebookSdk;

public final class b0_2 {
    public static final b0_2 a = new b0_2();

    private b0_2() {
    }

    public static boolean c() {
        return FacebookSdk.getAutoLogAppEventsEnabled();
    }
}
