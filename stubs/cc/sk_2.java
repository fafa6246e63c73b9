// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the task that makes an ad
// manager for one ad unit and size; d(context, false) runs it.
package cc;

import android.content.Context;

public final class sk_2 {
    private final ClientApi client;
    private final Context context;
    private final fk_2 size;
    private final String adUnitId;
    private final ix adapterCreator;

    public sk_2(ClientApi client, Context context, fk_2 size, String adUnitId, ix adapterCreator) {
        this.client = client;
        this.context = context;
        this.size = size;
        this.adUnitId = adUnitId;
        this.adapterCreator = adapterCreator;
    }

    public Object d(Context context, boolean remoteOnly) {
        return client.newAdManager(context, size, adUnitId, adapterCreator);
    }
}
