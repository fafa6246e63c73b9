// Stand-in under the code's name for ExoPlayer's TrackSelectionParameters (served): holds the real parameters
// (app/cropping/MultiCallback hands them to AnalyticsListener.onSelectionParametersChanged).
package trackselection;

import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

public final class SelectionParameters {
    public final TrackSelectionParameters parameters;

    public SelectionParameters(TrackSelectionParameters parameters) {
        this.parameters = parameters;
    }
}
