// Stand-in for firebase-installations' com.google.firebase.installations.time.SystemClock under the code's short name
// (its constructor and singleton field are private): instance is the shared clock, and the time comes from
// SystemClock.getInstance().
package time;

import com.google.firebase.installations.time.Clock;
import com.google.firebase.installations.time.SystemClock;

public class WallClock implements Clock {
    public static WallClock instance;

    @Override
    public long currentTimeMillis() {
        return SystemClock.getInstance().currentTimeMillis();
    }
}
