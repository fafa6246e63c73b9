// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the native ad's service side
// (NativeAdImpl.delegate); each call may fail with RemoteException.
package adsimpl;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface NativeAdDelegate {
    String getHeadline() throws RemoteException;

    String getBody() throws RemoteException;

    String getCallToAction() throws RemoteException;

    String getAdvertiser() throws RemoteException;

    String getStore() throws RemoteException;

    String getPrice() throws RemoteException;

    /** -1 when the ad has no rating. */
    double getStarRating() throws RemoteException;

    IObjectWrapper getMediaView() throws RemoteException;

    VideoControllerDelegate getVideoController() throws RemoteException;
}
