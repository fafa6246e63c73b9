// Stand-in for a library internal the code names local.EditorFragment (Firestore's local store as
// app/ui2/ActionRunnable reads it: its async scheduler; app/ui2/MultiTaskRunnable's kind 1 starts its worker).
package local;

public class EditorFragment {
    public final Scheduler scheduler = new Scheduler();
    public final Thread worker;

    public EditorFragment(Runnable work) {
        this.worker = new Thread(work);
    }

    public static class Scheduler {
        public void schedule(String name, Runnable task) {
            task.run();
        }
    }
}
