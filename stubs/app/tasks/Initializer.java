// Stands in for the private state of the Facebook SDK's
// com.facebook.appevents.suggestedevents.SuggestedEventsManager (its one-shot `enabled` flag and
// initialize()), which app.tasks.InitTask, the body of that class's enable() task, reads: init() hands on
// to the SDK's public SuggestedEventsManager.enable().
package app.tasks;

import com.facebook.appevents.suggestedevents.SuggestedEventsManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class Initializer {
    public static final Initializer instance = new Initializer();
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    public void init() {
        SuggestedEventsManager.enable();
    }
}
