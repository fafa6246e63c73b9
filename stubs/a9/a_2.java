// Stands in for a library lambda without a public name (a Runnable built from a target and a kind). Kind 5, the one
// the code builds, is a Firestore stream's idle timeout (AbstractStream.handleIdleCloseTimer): an open stream that
// stayed idle goes back to Initial.
package a9;

import zf.w_2;

public final class a_2 implements Runnable {
    private final Object target;
    private final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 5) {
            zf.a_2 stream = (zf.a_2) target;
            stream.a = null;
            if (stream.i == w_2.Open) {
                stream.i = w_2.Initial;
            }
        }
    }
}
