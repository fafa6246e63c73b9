// Stand-in for a merged library class the code names l5.p (int kind picks what it holds): in the ads code
// (app/model/ActionHandler, kind 10) it hands a future's outcome to a cc.nb1 callback (onSuccess / onFailure); in
// StorageTask's continuation (app/sticker/tasks/TaskContinuationHandler) it holds the CancellationTokenSource and
// k() cancels it.
package l5;

import cc.nb1;

import com.google.android.gms.tasks.CancellationTokenSource;

public final class p {
    public final Object target;
    public final int kind;

    public p(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void onSuccess(Object value) {
        ((nb1) target).onSuccess(value);
    }

    public void onFailure(Throwable t) {
        ((nb1) target).onFailure(t);
    }

    public void k() {
        ((CancellationTokenSource) target).cancel();
    }
}
