// Stand-in under the code's name for ExoPlayer's DefaultTrackSelector internals (private there): its Parameters'
// viewport, the format-value ordering, the track-info factory and VideoTrackInfo (app/cropping/MultiCallback makes the
// video track infos of a group).
package trackselection;

import com.google.common.collect.e0_2;

import java.util.List;

import source.TrackGroup;

public class TrackSelector {
    public static final e0_2<Integer> FORMAT_VALUE_ORDERING = new e0_2<Integer>() {
        @Override
        public int compare(Integer a, Integer b) {
            if (a == -1) return b == -1 ? 0 : -1;
            if (b == -1) return 1;
            return a - b;
        }
    };

    public static class Parameters {
        public int viewportWidth = Integer.MAX_VALUE;
        public int viewportHeight = Integer.MAX_VALUE;
        public boolean viewportOrientationMayChange = true;
    }

    public interface TrackInfo {
        interface Factory {
            List create(int rendererIndex, TrackGroup trackGroup, int[] formatSupport);
        }
    }

    /**
     * ExoPlayer's VideoTrackInfo works out its selection fields from the track's format and the
     * parameters. This one only stores the values passed to its constructor.
     */
    public static class VideoTrackInfo {
        public final int rendererIndex;
        public final TrackGroup trackGroup;
        public final int trackIndex;
        public final Parameters parameters;
        public final int formatSupport;
        public final int preferredVideoMimeTypeCount;
        public final boolean isWithinMaxConstraints;

        public VideoTrackInfo(int rendererIndex, TrackGroup trackGroup, int trackIndex, Parameters parameters,
                int formatSupport, int preferredVideoMimeTypeCount, boolean isWithinMaxConstraints) {
            this.rendererIndex = rendererIndex;
            this.trackGroup = trackGroup;
            this.trackIndex = trackIndex;
            this.parameters = parameters;
            this.formatSupport = formatSupport;
            this.preferredVideoMimeTypeCount = preferredVideoMimeTypeCount;
            this.isWithinMaxConstraints = isWithinMaxConstraints;
        }
    }
}
