// Stand-in for a Firestore internal (firebase-firestore, not served) the code names local.ReleaseTargetRunnable: the
// scheduled step that releases a target of the local store (app/ui2/ActionRunnable).
package local;

public class ReleaseTargetRunnable implements Runnable {
    public final EditorFragment store;
    public final int targetId;
    public boolean released;

    public ReleaseTargetRunnable(EditorFragment store, int targetId) {
        this.store = store;
        this.targetId = targetId;
    }

    @Override
    public void run() {
        released = true;
    }
}
