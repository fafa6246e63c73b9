// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the SDK's main-thread handler.
package cc;

import android.os.Handler;
import android.os.Looper;

public final class g50 {
    public static final Handler b = new Handler(Looper.getMainLooper());

    private g50() {}
}
