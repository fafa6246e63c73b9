// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the service side of a mediated load,
// told when the adapter's load failed.
package adsinternal;

import android.os.RemoteException;

public interface MediationLoadCallback {
    void onLoadFailure(AdErrorParcel error) throws RemoteException;
}
