// Stand-in for a Firestore lambda Supplier under the first commit's name (firebase-firestore is not served); kind 4 is IndexBackfiller's "write the index entries".
package app.util;

import app.backfill.IndexBackfillRunner;

import com.google.firebase.firestore.util.Supplier;

public final class IndexedSupplier implements Supplier<Object> {
    public final Object target;
    public final int kind;

    public IndexedSupplier(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object get() {
        if (kind == 4) {
            return ((IndexBackfillRunner) target).writeIndexEntries();
        }
        throw new IllegalStateException("No supplier of kind " + kind);
    }
}
