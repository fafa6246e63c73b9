// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the service side of a mediation
// adapter's listener: told of a failed load as an error, as a code with a message, and as a code.
package cc;

import android.os.RemoteException;

import adsinternal.AdErrorParcel;

public interface rx {
    void u0(AdErrorParcel error) throws RemoteException;

    void q4(int code, String message) throws RemoteException;

    void q0(int code) throws RemoteException;
}
