// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): an ad video's surface view; it tells
// the ad's page of player events (sendEvent).
package adcore;

import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

public class PlayerView implements PlayerSurface {
    /** The default size (0: the video's own). */
    public static int defaultSize = 0;

    public final SurfaceView surfaceView;
    public final EventListener listener;

    public interface EventListener {
        void onEvent(String event, List<String> params);
    }

    public PlayerView(SurfaceView surfaceView, EventListener listener) {
        this.surfaceView = surfaceView;
        this.listener = listener;
    }

    /** params are name, value pairs. */
    public void sendEvent(String event, String[] params) {
        List<String> list = new ArrayList<>();
        for (String p : params) list.add(p);
        if (listener != null) listener.onEvent(event, list);
    }
}
