// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the SDK's shaded ExoPlayer the event dispatcher's runnable that
// hands decoder counters to the listener (kind 6: the renderer was disabled).
package ads;

public final class DispatchTask implements Runnable {
    private final app.bridge.BridgeHandler dispatcher;
    private final DecodeStats counters;
    private final int kind;

    public DispatchTask(app.bridge.BridgeHandler dispatcher, DecodeStats counters, int kind, Object unused) {
        this.dispatcher = dispatcher;
        this.counters = counters;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Taking the lock makes the counters' last writes visible here.
        synchronized (counters) {
        }
        ((PlaybackListener) dispatcher.extra).onVideoDisabled(counters);
    }
}
