// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): a zero-height placeholder the SDK puts
// in an ad container.
package adcore;

import android.view.View;
import android.widget.FrameLayout;

public class PlaceholderView {
    public final FrameLayout container;
    public View placeholder;

    public PlaceholderView(FrameLayout container) {
        this.container = container;
    }
}
