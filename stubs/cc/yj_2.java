// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): an AdListener as an ad loader
// builder holds it.
package cc;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class yj_2 {
    public final AdListener listener;

    public yj_2(AdListener listener) {
        this.listener = listener;
    }

    public void onAdFailedToLoad(LoadAdError error) {
        listener.onAdFailedToLoad(error);
    }
}
