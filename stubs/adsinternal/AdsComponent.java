// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): a component of the SDK's graph for one
// context and ad unit.
package adsinternal;

import android.content.Context;

public class AdsComponent {
    public final AdsComponentRoot root;
    public final Context context;
    public final String adUnitId;

    public AdsComponent(AdsComponentRoot root, Context context, String adUnitId) {
        this.root = root;
        this.context = context;
        this.adUnitId = adUnitId;
    }
}
