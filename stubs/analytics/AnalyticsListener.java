// Stand-in under the code's name for ExoPlayer's AnalyticsListener (served; this is one): onSelectionParametersChanged
// hands on to onTrackSelectionParametersChanged, onVideoDimensionsChanged to the (width, height, rotation, ratio)
// onVideoSizeChanged (app/cropping/MultiCallback).
package analytics;

import trackselection.SelectionParameters;

public interface AnalyticsListener extends com.google.android.exoplayer2.analytics.AnalyticsListener {
    default void onSelectionParametersChanged(EventTime eventTime, SelectionParameters parameters) {
        onTrackSelectionParametersChanged(eventTime, parameters.parameters);
    }

    @SuppressWarnings("deprecation")
    default void onVideoDimensionsChanged(EventTime eventTime, int width, int height, int unappliedRotationDegrees,
            float pixelWidthHeightRatio) {
        onVideoSizeChanged(eventTime, width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
    }
}
