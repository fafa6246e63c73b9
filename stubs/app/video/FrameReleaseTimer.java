// Stand-in for ExoPlayer's VideoFrameReleaseHelper under the code's name (its refresh fields are private there): the
// display's refresh period and vsync offset in ns; its DisplayHelper.Listener is told of the display
// (app/listeners/CallbackHandler.updateRefreshRate).
package app.video;

import android.view.Display;

public class FrameReleaseTimer {
    public long refreshPeriodNs = -9223372036854775807L;
    public long vsyncOffsetNs = -9223372036854775807L;

    public interface DisplayHelper {
        interface Listener {
            void updateRefreshRate(Display display);
        }
    }
}
