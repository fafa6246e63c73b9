// Stand-in for ExoPlayer's StyledPlayerControlViewLayoutManager (package-private in exoplayer-ui 2.19.1): only the
// overflow buttons' click that the app's merged listener calls. The "more" button swaps the basic controls for the
// extra ones, its back button swaps them back (the real one animates the same swap).
package playerui;

import android.view.View;

import com.google.android.exoplayer2.ui.R;

public final class ViewHelper {
    public final View basicControls;
    public final View extraControls;

    public ViewHelper(View basicControls, View extraControls) {
        this.basicControls = basicControls;
        this.extraControls = extraControls;
    }

    public static void handleClick(ViewHelper helper, View v) {
        if (v.getId() == R.id.exo_overflow_show) {
            helper.extraControls.setVisibility(View.VISIBLE);
            helper.basicControls.setVisibility(View.INVISIBLE);
        } else if (v.getId() == R.id.exo_overflow_hide) {
            helper.basicControls.setVisibility(View.VISIBLE);
            helper.extraControls.setVisibility(View.INVISIBLE);
        }
    }
}
