// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): a mediated ad load's callback, told
// when the adapter failed.
package mediation;

import com.google.android.gms.ads.AdError;

public interface AdLoadCallback {
    void onAdLoadFailed(AdError error);
}
