// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): a native-ad listener as the SDK
// holds it (one per format).
package ads;

import android.os.RemoteException;

public interface UnifiedAdListener {
    void onUnifiedAdLoaded(Object ad) throws RemoteException;
}
