// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): a future that takes the outcome of
// its delegate unless its timer fires first (shaded Guava's timeout future; the timer's runnable is
// app.bridge.DispatchRunnable kind 9).
package ads;

import java.util.concurrent.ScheduledFuture;

public class TimeLimitedFuture<V> extends ObservableFuture<V> {
    public ObservableFuture<V> delegate;
    public ScheduledFuture<?> timer;

    public TimeLimitedFuture(ObservableFuture<V> delegate) {
        this.delegate = delegate;
    }
}
