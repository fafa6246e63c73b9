// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): an ad loader builder (what
// AdLoader.Builder drives): B1 adds the native-ad listener, Z3 the AdListener, W2 the native options,
// b() builds the loader.
package cc;

import android.content.Context;
import android.os.RemoteException;

public class rl_2 {
    final Context context;
    final String adUnitId;
    rz nativeAdListener;
    yj_2 adListener;
    wq nativeAdOptions;

    rl_2(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void B1(rz listener) throws RemoteException {
        this.nativeAdListener = listener;
    }

    public void Z3(yj_2 listener) throws RemoteException {
        this.adListener = listener;
    }

    public void W2(wq options) throws RemoteException {
        this.nativeAdOptions = options;
    }

    public tn b() throws RemoteException {
        return new tn(this);
    }
}
