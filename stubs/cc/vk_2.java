// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the task that makes an ad
// loader builder for one ad unit; d(context, false) runs it.
package cc;

import android.content.Context;

public final class vk_2 {
    private final ClientApi client;
    private final Context context;
    private final String adUnitId;
    private final ix adapterCreator;

    public vk_2(ClientApi client, Context context, String adUnitId, ix adapterCreator) {
        this.client = client;
        this.context = context;
        this.adUnitId = adUnitId;
        this.adapterCreator = adapterCreator;
    }

    public Object d(Context context, boolean remoteOnly) {
        return client.newAdLoaderBuilder(context, adUnitId, adapterCreator);
    }
}
