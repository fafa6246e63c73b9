// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): an ad loader made by a builder
// (rl_2.b(), or tn(un()) as the fallback). No ad service is rebuilt: each load ends in "no fill" through
// the builder's AdListener, on the main looper.
package cc;

import android.os.RemoteException;

import com.google.android.gms.ads.LoadAdError;

public final class tn {
    private final rl_2 builder;
    private boolean loading;

    public tn(rl_2 builder) {
        this.builder = builder;
    }

    public void loadAds(AdRequestParcel request, int count) throws RemoteException {
        loading = true;
        g50.b.post(() -> {
            loading = false;
            yj_2 listener = builder.adListener;
            if (listener != null) listener.onAdFailedToLoad(LoadAdError.noFill());
        });
    }

    public boolean isLoading() throws RemoteException {
        return loading;
    }
}
