/*
 * Runs one of several deferred callbacks chosen by an integer type, with two untyped payloads cast
 * to what that type expects. The general constructor takes the type explicitly. The WebP
 * constructor fixes type 6, which falls to the default branch. A mismatch between the type and the
 * payload classes throws ClassCastException when run executes.
 */
package app.tasks;

import java.util.Objects;

import app.constants.StreamConstants;
import app.event.ServerEvent;
import app.forward.Forwarder;
import app.galvaro.WebpConverter;
import app.logging.Logger;
import app.net.Request;
import app.net.Response;
import app.stream.AdRewardListener;
import app.stream.Stream;
import app.stream.StreamState;
import app.tasks2.JsonObjectHelper;
import app.throttle.Throttler;
import app.util.Preconditions;

public final class CallbackRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public CallbackRunnable(Object first,Object second,int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    public CallbackRunnable(WebpConverter.WebpCallback webpCallback,  String str) {
       this.type = 6;
        this.first = str;
        this.second = webpCallback;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                // Type 0 expects the event name first and the button text second, and logs the
                // event with an empty value array.
                String queriedEvent = (String) first;
                String buttonText = (String) second;
                Preconditions.checkNotNull(queriedEvent, "$queriedEvent");
                Preconditions.checkNotNull(buttonText, "$buttonText");
                ViewEventLogger.INSTANCE.logEvent(queriedEvent, buttonText, new float[0]);
                return;
            case 5:
               Throttler throttler = (Throttler) this.first;
              Runnable runnable = (Runnable) this.second;
                Objects.requireNonNull(throttler);
                // The semaphore permit is released in finally, so it is returned even when the
                // wrapped runnable throws.
                try {
                    runnable.run();
                } finally {
                    throttler.semaphore.release();
                }
                return;
            case 4:
               ((AdRewardListener) this.first).onRewarded((Response) this.second);
                return;
           case 3:
                Stream.StreamListener listener = (Stream.StreamListener) first;
                Request request = (Request) second;
                Objects.requireNonNull(listener);
                // A closed request is logged at level 1 with no status; otherwise it is logged at
                // level 2 with the request as the status. Either way the stream must already be
                // started, or checkState fails, and the stream then finishes in the Error state.
                if (request.isClosed()) {
                   Logger.log(1, listener.outer.getClass().getSimpleName(), "(%x) Stream closed.", System.identityHashCode(listener.outer));
                } else {
                    Logger.log(2, listener.outer.getClass().getSimpleName(),
                            "(%x) Stream closed with status: %s.", System.identityHashCode(listener.outer),
                            request);
                }
                Stream stream = listener.outer;
                JsonObjectHelper.checkState(stream.isStarted(), "Can't handle server close on non-started stream!");
               stream.finish(StreamState.Error, request);
                return;
           case 2:
                // Type 2 passes the server event to the forwarder held by the entry.
                Forwarder.Entry entry = (Forwarder.Entry) first;
                ServerEvent serverEvent = (ServerEvent) second;
                Forwarder forwarder = entry.forwarder;
                int mask = StreamConstants.FLAGS;
                forwarder.forward(serverEvent);
               return;
            case 1:
               com.google.android.exoplayer2.drm.c_2.a_2 entry2 = (com.google.android.exoplayer2.drm.c_2.a_2) first;
                com.google.android.exoplayer2.drm.c_2 manager = (com.google.android.exoplayer2.drm.c_2) second;
                manager.p(entry2.a, entry2.b);
                return;
            default:
                // Reached by type 6 and by any other unlisted type. The path comes first and the
                // callback second, matching the WebP constructor.
                final WebpConverter.WebpCallback callback = (WebpConverter.WebpCallback) second;
                String path = (String) first;
                Preconditions.checkNotNull(callback, "$onGenerateWebp");
                Preconditions.checkNotNull(path, "$webpPath");
                callback.onLog(path);
                return;
        }
    }
}
