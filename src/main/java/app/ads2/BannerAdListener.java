package app.ads2;

import com.google.ads.mediation.AbstractAdViewAdapter;

import app.adnet.AdNetworkListener;
import app.ads.AdListener;
import app.mediation.MediationListener;

/**
 * Forwards close and leave-application events, naming the adapter. It also serves as the
 * interstitial's full-screen callback. The listener must be an AdNetworkListener.
 */
public final class BannerAdListener extends AdListener {
    public final AbstractAdViewAdapter adapter;
    public final MediationListener listener;

    public BannerAdListener(AbstractAdViewAdapter abstractAdViewAdapter, MediationListener listener) {
        this.adapter = abstractAdViewAdapter;
        this.listener = listener;
    }

    @Override
    public final void onAdClosed() {
        ((AdNetworkListener) listener).onAdClosed(adapter);
    }

    @Override
    public final void onAdLeftApplication() {
        ((AdNetworkListener) listener).onAdLeftApplication(adapter);
    }
}
