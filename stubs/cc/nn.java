// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the settings manager's
// initialisation-complete listener. It marks the manager initialised and hands the status to every
// waiting OnInitializationCompleteListener.
package cc;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class nn {
    private final on manager;

    public nn(on manager) {
        this.manager = manager;
    }

    public void onInitializationComplete(List<AdapterStatus> statuses) {
        List<OnInitializationCompleteListener> waiting;
        InitializationStatus status;
        synchronized (manager.b) {
            manager.d = false;
            manager.e = true;
            final Map<String, AdapterStatus> map = new HashMap<>();
            for (AdapterStatus s : statuses) map.put(s.getDescription(), s);
            final Map<String, AdapterStatus> view = Collections.unmodifiableMap(map);
            status = () -> view;
            manager.g = status;
            waiting = new ArrayList<>(manager.a);
            manager.a.clear();
        }
        for (OnInitializationCompleteListener l : waiting) l.onInitializationComplete(status);
    }
}
