// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the task that reads a source (kind 0).
package cc;

import java.util.concurrent.Callable;

public final class aw0 implements Callable<Object> {
    private final yv0 source;
    private final int kind;

    public aw0(yv0 source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Object call() throws Exception {
        return source.get();
    }
}
