// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the advertising-id prefetch task; it
// holds the id client once made (app.bridge.DispatchRunnable kind 1 makes it).
package ads;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public final class IdentifierTask {
    public final Context context;
    public final boolean enabled;
    public AdvertisingIdClient idClient;

    public IdentifierTask(Context context, boolean enabled) {
        this.context = context;
        this.enabled = enabled;
    }
}
