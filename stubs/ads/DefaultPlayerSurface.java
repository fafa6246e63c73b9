// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the ad video's default surface; the
// video view prepares it once and refreshes it when the frame changes.
package ads;

import android.view.View;

public final class DefaultPlayerSurface implements PlayerSurface {
    private final View view;
    private boolean prepared;

    public DefaultPlayerSurface(View view) {
        this.view = view;
    }

    public void prepare() {
        prepared = true;
    }

    public void refresh() {
        if (prepared) view.invalidate();
    }
}
