// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): a service-side object that has a name.
package ads;

import android.os.RemoteException;

public interface RemoteNameSource {
    String getName() throws RemoteException;
}
