// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the mobile-ads settings service
// (on.c). No mediation adapter is served, so initialising completes at once with no adapter to report,
// and the completion reaches the registered listener (nn) on the main looper.
package cc;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SettingManager {
    private final Context context;
    private nn listener;
    private ix adapterCreator;
    private boolean initialized;
    private Object settingsContext;

    SettingManager(Context context) {
        this.context = context;
    }

    /** Registers the listener told when initialisation completes. */
    public void P3(nn listener) throws RemoteException {
        this.listener = listener;
    }

    /** Registers the mediation adapter creator. */
    public void K3(ix creator) throws RemoteException {
        this.adapterCreator = creator;
    }

    /** Initialises: with no adapters served, it completes at once. */
    public void b() throws RemoteException {
        if (initialized) return;
        initialized = true;
        final nn l = listener;
        if (l != null) {
            final List<AdapterStatus> none = Collections.emptyList();
            g50.b.post(() -> l.onInitializationComplete(none));
        }
    }

    /** Takes the app's settings context (the application, wrapped). */
    public void Q0(String appId, IObjectWrapper wrapped) throws RemoteException {
        settingsContext = wrapped == null ? null : ObjectWrapper.unwrap(wrapped);
    }

    InitializationStatus status() {
        final Map<String, AdapterStatus> map = new HashMap<>();
        return () -> map;
    }
}
