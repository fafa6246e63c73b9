// Stand-in for a library internal the code names rb.h0_2 (the ads SDK's future callback runner): once the future
// is done, hands its value, or the cause of its failure, to the listener (app/model/ActionHandler, kind 6).
package rb;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import l5.p;

public final class h0_2 implements Runnable {
    public final Future<?> future;
    public final p listener;
    public final int kind;

    public h0_2(Future<?> future, p listener, int kind) {
        this.future = future;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        Object value;
        try {
            value = future.get();
        } catch (ExecutionException e) {
            listener.onFailure(e.getCause() != null ? e.getCause() : e);
            return;
        } catch (Throwable t) {
            listener.onFailure(t);
            return;
        }
        listener.onSuccess(value);
    }
}
