// Stand-in for a Google Analytics for Firebase internal (play-services-measurement, not served as such): the measurement host, which holds
// the app's context.
package uc;

import android.content.Context;

public class i2_2 {
    public final Context context;

    public i2_2(Context context) {
        this.context = context;
    }
}
