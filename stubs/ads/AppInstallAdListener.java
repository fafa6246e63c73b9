// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): a native-ad listener as the SDK
// holds it (one per format).
package ads;

import android.os.RemoteException;

public interface AppInstallAdListener {
    void onAppInstallAdLoaded(Object ad) throws RemoteException;
}
