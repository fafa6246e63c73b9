// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the SDK's shaded ExoPlayer VideoRendererEventListener (the
// events app.bridge.BridgeHandler kind 7 posts).
package ads;

public interface PlaybackListener {
    void onRenderedFirstFrame(Object output, long renderTimeMs);

    void onVideoDisabled(DecodeStats counters);
}
