// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): an ad manager for one ad unit
// (the app-open ad). No ad service is rebuilt, so a load ends in "no fill" through the load callback,
// on the main looper.
package cc;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.LoadAdError;

public final class vl_2 {
    private final Context context;
    private final fk_2 size;
    private final String adUnitId;
    private lk_2 orientation;
    private nf_2 loadCallback;
    private boolean loading;

    vl_2(Context context, fk_2 size, String adUnitId) {
        this.context = context;
        this.size = size;
        this.adUnitId = adUnitId;
    }

    /** Sets the app-open orientation. */
    public void i4(lk_2 orientation) throws RemoteException {
        this.orientation = orientation;
    }

    /** Sets the load callback. */
    public void k4(nf_2 callback) throws RemoteException {
        this.loadCallback = callback;
    }

    /** Loads an ad for the request; true when the request was taken. */
    public boolean w0(AdRequestParcel request) throws RemoteException {
        if (loading) return false;
        loading = true;
        final nf_2 callback = loadCallback;
        g50.b.post(() -> {
            loading = false;
            if (callback != null) callback.onAdFailedToLoad(LoadAdError.noFill());
        });
        return true;
    }
}
