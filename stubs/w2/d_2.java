// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the initialisation status the
// settings manager reports when SDK initialisation is off for the session (kind 4): the SDK itself is
// ready and no adapter is listed.
package w2;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;

import java.util.Collections;
import java.util.Map;

public final class d_2 implements InitializationStatus {
    private final Object owner;
    private final int kind;

    public d_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Map<String, AdapterStatus> getAdapterStatusMap() {
        AdapterStatus ready = new AdapterStatus() {
            @Override public State getInitializationState() { return State.READY; }
            @Override public String getDescription() { return ""; }
            @Override public int getLatency() { return 0; }
        };
        return Collections.singletonMap("com.google.android.gms.ads.MobileAds", ready);
    }
}
