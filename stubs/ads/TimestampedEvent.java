// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the SDK's shaded ExoPlayer the event dispatcher's runnable that
// tells the listener of the first rendered frame.
package ads;

public final class TimestampedEvent implements Runnable {
    private final app.bridge.BridgeHandler dispatcher;
    private final Object output;
    private final long renderTimeMs;

    public TimestampedEvent(app.bridge.BridgeHandler dispatcher, Object output, long renderTimeMs) {
        this.dispatcher = dispatcher;
        this.output = output;
        this.renderTimeMs = renderTimeMs;
    }

    @Override
    public void run() {
        ((PlaybackListener) dispatcher.extra).onRenderedFirstFrame(output, renderTimeMs);
    }
}
