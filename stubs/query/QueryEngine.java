// Stand-in for a Firestore internal (firebase-firestore, not served) the code names query.QueryEngine: the targets
// of the queries listened to, the queries of each target, the local store (editor) and the target cache
// (app/ui2/ActionRunnable).
package query;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import local.EditorFragment;

public class QueryEngine {
    public final Map<QueryKey, QueryTarget> targets = new HashMap<>();
    public final Map<Integer, List<QueryKey>> viewsByTarget = new HashMap<>();
    public final EditorFragment editor;
    public final TargetCache queryCache = new TargetCache();
    public boolean started = true;
    /** Targets removed, with the status they were removed with. */
    public final Map<Integer, Object> removedTargets = new HashMap<>();

    public QueryEngine(EditorFragment editor) {
        this.editor = editor;
    }

    public void verifyStarted(String method) {
        if (!started) {
            throw new IllegalStateException("Trying to call " + method + " before calling start()");
        }
    }

    public void removeTarget(int targetId, Object status) {
        removedTargets.put(targetId, status);
    }

    public static class TargetCache {
        public final Set<Integer> released = new HashSet<>();

        public void release(int targetId) {
            released.add(targetId);
        }
    }
}
