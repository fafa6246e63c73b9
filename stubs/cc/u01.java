// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the SDK-wide registry that
// MobileAds.initialize sets up first with the application context (B is the single instance).
package cc;

import android.content.Context;

public final class u01 {
    public static u01 B;

    private Context context;
    private String appId;

    public u01() {}

    public void f(Context context, String appId) {
        synchronized (this) {
            if (this.context == null) this.context = context.getApplicationContext();
            if (appId != null) this.appId = appId;
        }
    }

    public Context context() {
        return context;
    }
}
