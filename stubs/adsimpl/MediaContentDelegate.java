// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the media content's service side.
package adsimpl;

import android.os.RemoteException;

public interface MediaContentDelegate {
    boolean hasVideoContent() throws RemoteException;
}
