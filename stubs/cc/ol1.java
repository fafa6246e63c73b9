// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the SDK's listenable future (h =
// addListener).
package cc;

import java.util.concurrent.Executor;

import ads.ObservableFuture;

public class ol1<V> extends ObservableFuture<V> {
    public void h(Runnable listener, Executor executor) {
        addListener(listener, executor);
    }
}
