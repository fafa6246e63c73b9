// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the SDK's client side that
// makes ad managers and ad loader builders (bl_2.f.b).
package cc;

import android.content.Context;

public final class ClientApi {
    ClientApi() {}

    public vl_2 newAdManager(Context context, fk_2 size, String adUnitId, ix adapterCreator) {
        return new vl_2(context.getApplicationContext(), size, adUnitId);
    }

    public rl_2 newAdLoaderBuilder(Context context, String adUnitId, ix adapterCreator) {
        return new rl_2(context.getApplicationContext(), adUnitId);
    }
}
