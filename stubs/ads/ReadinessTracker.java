// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): tracks whether a component is ready;
// readyFuture completes (true) once it is.
package ads;

public final class ReadinessTracker {
    public final ObservableFuture<Boolean> readyFuture = new ObservableFuture<>();
}
