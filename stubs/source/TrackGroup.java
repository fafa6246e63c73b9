// Stand-in under the code's name for ExoPlayer's TrackGroup (served, but its formats are private there): the group's
// formats and their count (app/cropping/MultiCallback).
package source;

import com.google.android.exoplayer2.n_2;

public class TrackGroup {
    public final int length;
    public final n_2[] formats;

    public TrackGroup(n_2... formats) {
        this.formats = formats;
        this.length = formats.length;
    }
}
