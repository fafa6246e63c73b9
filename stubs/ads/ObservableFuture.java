// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the SDK's listenable future (shaded
// Guava): a future completed once by set, setException or from another future.
package ads;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ObservableFuture<V> implements Future<V> {
    private boolean done;
    private boolean cancelled;
    private V value;
    private Throwable failure;
    private final List<Runnable> listeners = new ArrayList<>();

    public void addListener(Runnable listener, Executor executor) {
        synchronized (this) {
            if (!done) {
                listeners.add(() -> executor.execute(listener));
                return;
            }
        }
        executor.execute(listener);
    }

    private boolean complete(V v, Throwable t, boolean cancel) {
        List<Runnable> toRun;
        synchronized (this) {
            if (done) return false;
            done = true;
            value = v;
            failure = t;
            cancelled = cancel;
            notifyAll();
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable r : toRun) r.run();
        return true;
    }

    public boolean set(V v) {
        return complete(v, null, false);
    }

    /**
     * A null throwable ends this stub as a success with a null value, whereas Guava's setException
     * throws a NullPointerException.
     */
    public boolean setException(Throwable t) {
        return complete(null, t, false);
    }

    /** Completes this future as the other completes. */
    public boolean setFuture(ObservableFuture<? extends V> other) {
        // Unlike Guava's setFuture, this returns true even if already done, leaves set and cancel
        // open until the other completes, and never passes a cancellation of this future on to the
        // other.
        other.addListener(() -> {
            try {
                set(other.get());
            } catch (ExecutionException e) {
                setException(e.getCause());
            } catch (CancellationException e) {
                cancel(false);
            } catch (InterruptedException e) {
                setException(e);
            }
        }, Runnable::run);
        return true;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return complete(null, new CancellationException("Task was cancelled."), true);
    }

    @Override
    public synchronized boolean isCancelled() {
        return cancelled;
    }

    @Override
    public synchronized boolean isDone() {
        return done;
    }

    @Override
    public synchronized V get() throws InterruptedException, ExecutionException {
        while (!done) wait();
        return result();
    }

    @Override
    public synchronized V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long end = System.nanoTime() + unit.toNanos(timeout);
        while (!done) {
            long left = end - System.nanoTime();
            if (left <= 0) throw new TimeoutException();
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return result();
    }

    private V result() throws ExecutionException {
        if (cancelled) throw (CancellationException) failure;
        if (failure != null) throw new ExecutionException(failure);
        return value;
    }

    @Override
    public synchronized String toString() {
        String state = !done ? "PENDING" : cancelled ? "CANCELLED" : failure != null ? "FAILURE, cause=[" + failure + "]" : "SUCCESS, result=[" + value + "]";
        return super.toString() + "[status=" + state + "]";
    }
}
