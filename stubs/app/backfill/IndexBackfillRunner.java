// Stand-in for Firestore's local.IndexBackfiller and its Scheduler under the first commit's names (firebase-firestore is not served).
package app.backfill;

import app.listeners.RunnableTask;

import com.google.firebase.firestore.local.Persistence;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class IndexBackfillRunner {
    private static final long INITIAL_BACKFILL_DELAY_MS = TimeUnit.SECONDS.toMillis(15);
    private static final long REGULAR_BACKFILL_DELAY_MS = TimeUnit.MINUTES.toMillis(1);

    public final Persistence persistence;
    /** The LocalDocumentsView set with setLocalDocumentsView(); null until then. */
    public Object localDocuments;
    /** The IndexManager set with setIndexManager(); null until then. */
    public Object indexManager;

    public IndexBackfillRunner(Persistence persistence) {
        this.persistence = persistence;
    }

    /**
     * Writes the index entries of documents changed since the last run and returns how many it wrote. The
     * stand-in's document store keeps no client-side field indexes, so there are none to write.
     */
    public int writeIndexEntries() {
        return 0;
    }

    /** Runs the backfill (RunnableTask kind 1) on the queue, after 15 s the first time, then every minute. */
    public static final class Scheduler {
        public final IndexBackfillRunner this$0;
        public final ScheduledExecutorService queue;
        public boolean hasRun;

        public Scheduler(IndexBackfillRunner runner, ScheduledExecutorService queue) {
            this.this$0 = runner;
            this.queue = queue;
        }

        public void scheduleNext() {
            long delay = hasRun ? REGULAR_BACKFILL_DELAY_MS : INITIAL_BACKFILL_DELAY_MS;
            queue.schedule(new RunnableTask(this, 1), delay, TimeUnit.MILLISECONDS);
        }
    }
}
