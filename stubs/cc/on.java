// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the mobile-ads settings manager
// that MobileAds.initialize drives (StickerApp.onCreate inlines its initialize). Initialisation completes:
// the pending listeners get the status on the main looper.
package cc;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.ArrayList;

import app.net.AdLogger;

public final class on {
    /** The SDK version this stand-in answers for. */
    static final String VERSION = "23.6.0";

    private static on instance;

    /** Listeners waiting for initialisation to complete. */
    public final ArrayList<OnInitializationCompleteListener> a = new ArrayList<>();
    /** The lock around the fields below. */
    public final Object b = new Object();
    /** The settings service, made by d(Context). */
    public SettingManager c;
    /** Initialising. */
    public boolean d;
    /** Initialised. */
    public boolean e;
    /** The status handed to listeners. */
    public InitializationStatus g;

    public static on a() {
        synchronized (on.class) {
            if (instance == null) instance = new on();
            return instance;
        }
    }

    public String b() {
        return VERSION;
    }

    public InitializationStatus c() {
        synchronized (b) {
            if (c == null) {
                throw new IllegalStateException("MobileAds.initialize() must be called prior to getting initialization status.");
            }
            if (g != null) return g;
            return c.status();
        }
    }

    public void d(Context context) {
        if (c == null) c = new SettingManager(context.getApplicationContext());
    }

    /** MobileAds.initialize: the same steps StickerApp.onCreate writes out. */
    public void initialize(Context context, OnInitializationCompleteListener listener) {
        synchronized (b) {
            if (d) {
                if (listener != null) a.add(listener);
                return;
            }
            if (e) {
                if (listener != null) listener.onInitializationComplete(c());
                return;
            }
            d = true;
            if (listener != null) a.add(listener);
            try {
                if (u01.B == null) u01.B = new u01();
                u01.B.f(context, null);
                d(context);
                c.P3(new nn(this));
                c.K3(new ix());
                c.b();
                c.Q0(null, ObjectWrapper.wrap(null));
                uo.a(context);
                if (!cl_2.d.c.a(uo.i3) && !b().endsWith("0")) {
                    AdLogger.logMessage("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                    g = new w2.d_2(this, 4);
                    if (listener != null) g50.b.post(new ce_2(this, listener, 1, null));
                }
            } catch (RemoteException e) {
                AdLogger.logError("MobileAdsSettingManager initialization failed", e);
            }
        }
    }
}
