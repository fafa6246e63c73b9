// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the runnable that hands the
// settings manager's initialisation status to one listener (kind 1).
package cc;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class ce_2 implements Runnable {
    private final on manager;
    private final OnInitializationCompleteListener listener;
    private final int kind;

    public ce_2(on manager, OnInitializationCompleteListener listener, int kind, Object unused) {
        this.manager = manager;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        listener.onInitializationComplete(manager.g);
    }
}
