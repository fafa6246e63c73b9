/*
 * Adapts one object to seven callback interfaces (switch toggles, event dispatch, seek timing,
 * display refresh, deferred native components, task continuations and request registration) by
 * forwarding each call to the object held in target. Each callback casts target to the single type
 * it expects, so a handler must be built with the target that matches the interface it is
 * registered on. Only event dispatch and task continuation branch on kind; the other callbacks
 * ignore it. No state is kept beyond the two final fields set at construction.
 */
package app.listeners;

import android.util.Log;
import android.view.Display;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics.AnalyticsObserver;
import app.crashlog.CrashLogger;
import app.crashnative.NativeComponent;
import app.crashnative.NativeComponentHolder;
import app.crashreport.QueuedReport;
import app.crashreport.ReportSender;
import app.deferred.DeferredValue;
import app.deferred.ValueProvider;
import app.playback.PlaybackState;
import app.player.ListenerDispatcher;
import app.query.QueryResult;
import app.querycore.ViewResult;
import app.registry.RegistryTracker;
import app.registry.RequestDispatcher;
import app.registry.RequestRegistry;
import app.seeking.SeekHelper;
import app.seeking.SeekTimeSource;
import app.settings.login.GoogleSwitchListener;
import app.tasks.PendingResult;
import app.tasks.ResultCallback;
import app.tasks.ResultMapper;
import app.video.FrameReleaseTimer;

import com.obretia.minovan.ui.settings.SettingsActivity;
import com.google.android.exoplayer2.x_2;
import com.suke.widget.SwitchButton;

import java.io.File;
import java.util.Objects;

/**
 * Callback shared by several components; {@code kind} selects the behaviour where one interface has several uses.
 */
public final class CallbackHandler implements
        SwitchButton.OnCheckedChangeListener, ListenerDispatcher.Event, SeekHelper.TimeAdjuster, FrameReleaseTimer.DisplayHelper.Listener,
        DeferredValue.AvailabilityHandler, ResultMapper, RequestDispatcher.Callback {
    /**
     * Read only by onEvent, where 3 picks the playback branch, and continueWith, where 8 picks the
     * crash report branch; every other value falls to the default branch.
     */
    public final int kind;
    public final Object target;

    public CallbackHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(SwitchButton button, boolean checked) {
        // Only switching on opens the terms dialog, passing a GoogleSwitchListener built on the
        // same activity; switching off does nothing here.
        SettingsActivity listener = (SettingsActivity) target;
        if (checked) {
            listener.showTermsDialog(new GoogleSwitchListener(listener));
        }
    }

    @Override
    public void onEvent(Object event) {
        // Target and event swap roles between branches: for kind 3 target is the state and event
        // the listener, otherwise target is the event info and event is the observer that handles
        // it.
        switch (kind) {
            case 3: {
                PlaybackState state = (PlaybackState) target;
                x_2.d_2 playerListener = (x_2.d_2) event;
                playerListener.l0(state.currentValue);
                return;
            }
            default: {
                AnalyticsObserver.EventInfo eventInfo = (AnalyticsObserver.EventInfo) target;
                AnalyticsObserver observer = (AnalyticsObserver) event;
                observer.handleEvent(eventInfo);
            }
        }
    }

    @Override
    public void updateRefreshRate(Display display) {
        // Both fields are rewritten on every call, so a later null display overwrites values
        // computed from an earlier one.
        FrameReleaseTimer timer = (FrameReleaseTimer) target;
        Objects.requireNonNull(timer);
        // Example at 60 Hz: 1e9 / 60 truncates to 16666666 ns per frame, and 16666666 * 80 / 100
        // gives an offset of 13333332 ns; multiplying before dividing keeps integer division from
        // dropping the fraction first.
        if (display != null) {
            // Refresh period in nanoseconds; the offset is 80% of it.
            timer.vsyncOffsetNs = (timer.refreshPeriodNs = (long) (1.0E9D / display.getRefreshRate())) * 80L / 100L;
        } else {
            // With no display both fields get the same fixed value instead of a computed period.
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            timer.refreshPeriodNs = -9223372036854775807L;
            timer.vsyncOffsetNs = -9223372036854775807L;
        }
    }

    @Override
    public void register(Object callback, Object entry) {
        // Tracking happens before the entry is handed to the callback, so anything the callback
        // triggers runs after track() has returned.
        RequestRegistry registry = (RequestRegistry) target;
        ResultCallback resultCallback = (ResultCallback) callback;
        RequestRegistry.Entry registryEntry = (RequestRegistry.Entry) entry;
        Objects.requireNonNull(registry);
        RegistryTracker.INSTANCE.track(registry);
        resultCallback.onResult(registryEntry);
    }

    @Override
    public Object continueWith(PendingResult task) {
        // Kind 8 turns a report enqueue task into a Boolean; any other kind maps the task's result
        // into a QueryResult.
        switch (kind) {
            case 8: {
                // The sender is only checked for null; the rest of the branch works from the task
                // alone.
                Objects.requireNonNull((ReportSender) target);
                if (task.isSuccessful()) {
                    QueuedReport report = (QueuedReport) task.getResult();
                    CrashLogger logger = CrashLogger.INSTANCE;
                    StringBuilder message = android.support.v4.media.b_2.b("Crashlytics report successfully enqueued to DataTransport: ");
                    message.append(report.getReportId());
                    logger.debug(message.toString());
                    File file = report.getFile();
                    // A failed delete is only logged as a warning; the result still reports TRUE,
                    // since it depends only on the task having succeeded.
                    if (file.delete()) {
                        StringBuilder sb = android.support.v4.media.b_2.b("Deleted report file: ");
                        sb.append(file.getPath());
                        logger.debug(sb.toString());
                    } else {
                        StringBuilder sb2 = android.support.v4.media.b_2.b("Crashlytics could not delete report file: ");
                        sb2.append(file.getPath());
                        logger.warn(sb2.toString());
                    }
                    return Boolean.TRUE;
                }
                // On failure the task's exception is attached to the log entry and FALSE is
                // returned; no file is deleted.
                Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
                return Boolean.FALSE;
            }
            default: {
                com.google.firebase.firestore.d_2 func = (com.google.firebase.firestore.d_2) target;
                // The task result is cast to ViewResult, so a task producing anything else throws
                // ClassCastException here; the target's a and b fields go into a new object
                // instead of passing the target itself.
                QueryResult transaction = new QueryResult(new com.google.firebase.firestore.d_2(func.a, func.b), (ViewResult) task.getResult(), func.b);
                return transaction;
            }
        }

    }

    @Override
    public void onDeferredAvailable(ValueProvider provider) {
        NativeComponentHolder holder = (NativeComponentHolder) target;
        Objects.requireNonNull(holder);
        // The debug line is written only when the tag allows that level; the component is stored
        // either way.
        if (Log.isLoggable("FirebaseCrashlytics", 3))
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        // Whatever the provider returns is cast to NativeComponent before being handed to
        // holder.component.set.
        holder.component.set((NativeComponent) provider.get());
    }

    @Override
    public long adjustTime(long time) {
        // Delegates straight to the target's convertTime; kind is not consulted.
        SeekTimeSource source = (SeekTimeSource) target;
        return source.convertTime(time);
    }
}
