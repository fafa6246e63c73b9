// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the SDK's main-thread handler.
package app.net;

import android.os.Handler;
import android.os.Looper;

public final class HandlerHolder {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private HandlerHolder() {}
}
