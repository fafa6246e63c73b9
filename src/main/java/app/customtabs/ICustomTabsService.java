/*
 * Declares a binder interface for a Custom Tabs service with session, warmup and URL prefetch
 * calls, plus a Proxy that sends each call across an IBinder. Every Proxy method writes the
 * interface token and its arguments into a pooled Parcel and sends it under a fixed transaction
 * code. It then rethrows any exception the remote side wrote and reads a nonzero reply int as
 * true. The token string and the codes 2, 3 and 4 must match what the receiving side expects.
 */
package app.customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import android.support.customtabs.ICustomTabsCallback;

import java.util.List;

public interface ICustomTabsService extends IInterface {

    boolean newSession(ICustomTabsCallback cb) throws RemoteException;

    boolean warmup(long flags) throws RemoteException;

    boolean mayLaunchUrl(ICustomTabsCallback callback,
                         Uri url, Bundle extras, List<Bundle> otherLikelyBundles)
            throws RemoteException;

    abstract class Stub extends Binder implements ICustomTabsService {
        public final static int NO_FLAGS = 0;

        public static class Proxy implements ICustomTabsService {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public boolean newSession(ICustomTabsCallback cb) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // cb is cast to ICustomTabsCallback.Stub, so it must be a Stub instance for
                    // its binder to be written.
                    data.writeStrongBinder(((ICustomTabsCallback.Stub) cb));
                    remote.transact(3, data, reply, 0);
                    // readException has to come before readInt, because the reply begins with the
                    // exception header.
                    reply.readException();
                    return (0 != reply.readInt()) ? true : false;
                } finally {
                    // Both Parcels come from a shared pool, so they are recycled in finally even
                    // when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean warmup(long flags) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeLong(flags);
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                    return (0 != reply.readInt()) ? true : false;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean mayLaunchUrl(ICustomTabsCallback callback,
                                        Uri url, Bundle extras, List<Bundle> otherLikelyBundles)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // A null callback writes a null binder instead of reaching the cast.
                    data.writeStrongBinder(callback != null ? (ICustomTabsCallback.Stub) callback : null);
                    // Each nullable Parcelable is preceded by 1 when present and 0 when null, so
                    // the reader knows whether an object follows.
                    if (url != null) {
                        data.writeInt(1);
                        url.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (extras != null) {
                        data.writeInt(1);
                        extras.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // writeTypedList writes a length and then each Bundle, with -1 as the length
                    // for a null list.
                    data.writeTypedList(otherLikelyBundles);
                    remote.transact(4, data, reply, 0);
                    reply.readException();
                    return (0 != reply.readInt()) ? true : false;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

    }
}
