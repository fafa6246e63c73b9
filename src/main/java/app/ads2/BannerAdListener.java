/*
 * Relays full-screen ad events to a mediation listener, which must be an AdNetworkListener or each
 * callback throws ClassCastException. A dismissal is reported as onAdClosed and a click as
 * onAdLeftApplication, both with the stored adapter.
 */
package app.ads2;

import com.google.ads.mediation.AbstractAdViewAdapter;

import app.adnet.AdNetworkListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

public final class BannerAdListener extends FullScreenContentCallback {
    public final AbstractAdViewAdapter adapter;
    public final MediationInterstitialListener listener;

    public BannerAdListener(AbstractAdViewAdapter abstractAdViewAdapter, MediationInterstitialListener listener) {
        this.adapter = abstractAdViewAdapter;
        this.listener = listener;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        ((AdNetworkListener) listener).onAdClosed(adapter);
    }

    /**
     * A click is reported as the user leaving the app.
     */
    @Override
    public final void onAdClicked() {
        ((AdNetworkListener) listener).onAdLeftApplication(adapter);
    }
}
