/*
 * Runs one of several deferred actions, chosen by kind, on the object held in target. Kind 0 times
 * out a pending task and kind 1 starts an advertising ID client. Kind 2 runs a periodic job, kinds
 * 3 and 4 refresh player surfaces, kind 5 clears a busy flag, and kind 6 completes a readiness
 * future. Kind 7 notifies a weakly held sink, kind 8 delivers a loaded native ad to its listener,
 * kind 9 enforces a time limit on a future, and any other kind reports a measurement service
 * disconnect. The object in target must match the kind, or the cast in that branch fails.
 */
package app.bridge;

import app.net.AdLogger;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import ads.CustomTemplateListener;
import ads.DefaultEvents;
import ads.DefaultPlayerSurface;
import ads.EventSink;
import ads.IdentifierTask;
import ads.InstreamAdListener;
import ads.NativeAdListeners;
import ads.NativeAdNotifier;
import ads.ObservableFuture;
import ads.PeriodicJob;
import ads.PlayerSurface;
import ads.ReadinessTracker;
import ads.RequestGate;
import ads.TimeLimitExceededException;
import ads.TimeLimitedFuture;
import ads.VideoController;
import ads.VideoHost;

import analytics.MeasurementClient;
import analytics.MeasurementConnection;

import android.content.ComponentName;
import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import com.google.android.gms.tasks.TaskCompletionSource;

import uc.i2_2;

public final class DispatchRunnable implements Runnable {
    /**
     * Values 0 through 9 pick a named branch; any other value falls to the default measurement
     * branch.
     */
    public final int kind;
    /**
     * Not final because kind 9 clears it after its first run.
     */
    public Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // trySetException succeeds only if the task is still pending, so a response that
                // arrived first wins and no warning is logged.
                if (((TaskCompletionSource) this.target).trySetException(new IOException("TIMEOUT"))) {
                    Log.w("Rpc", "No response");
                }
                return;

            case 1: {
                IdentifierTask task = (IdentifierTask) this.target;

                try {
                    // The client is created only when the task is enabled and has no client yet.
                    // Any startup failure leaves idClient null, so a later run tries again.
                    if (task.idClient == null && task.enabled) {
                        Context context = task.context;
                        AdvertisingIdClient client = new AdvertisingIdClient(context, 30000L, false, false);
                        client.start();
                        task.idClient = client;
                    }
                } catch (GooglePlayServicesNotAvailableException | IOException | GooglePlayServicesRepairableException e) {
                    task.idClient = null;
                }
                return;
            }

            case 2:
                PeriodicJob.runOnce((PeriodicJob) this.target);
                return;

            case 3: {
                // The surface is prepared and then refreshed; the second call reads the surface
                // field from the host again.
                PlayerSurface surface = ((VideoHost) this.target).surface;
                if (surface != null) {
                    ((DefaultPlayerSurface) surface).prepare();
                    ((DefaultPlayerSurface) ((VideoHost) this.target).surface).refresh();
                }
                return;
            }

            case 4: {
                // Unlike kind 3, the controller's surface is only refreshed, not prepared.
                PlayerSurface surface = ((VideoController) this.target).surface;
                if (surface != null) {
                    ((DefaultPlayerSurface) surface).refresh();
                }
                return;
            }
            case 5:
                ((RequestGate) this.target).busy = false;
                return;
            case 6: {
                ReadinessTracker tracker = (ReadinessTracker) this.target;
                // The isDone check and set happen under the tracker's lock, so the future is
                // completed only once even if several runs race.
                synchronized (tracker) {
                    if (!tracker.readyFuture.isDone()) {
                        tracker.readyFuture.set(Boolean.TRUE);
                    }

                    return;
                }
            }
            case 7: {
                // The weak reference keeps a queued runnable from holding the sink alive. If the
                // sink has been collected, nothing is dispatched.
                EventSink listener = (EventSink) ((WeakReference) this.target).get();
                if (listener != null) {
                    listener.dispatch(DefaultEvents.INSTANCE);
                }
                return;
            }
            case 8: {
                NativeAdNotifier notifier = (NativeAdNotifier) this.target;

                try {
                    // Template ids pick the listener. When the matching listener is absent, the
                    // branch breaks and returns without notifying anyone. Ids 4, 5 and unknown ids
                    // only log "Wrong native template id!".
                    switch (notifier.adInfo.templateId()) {
                        case 1:
                            if (notifier.listeners.appInstallListener != null) {
                                notifier.markProvider("Google", true);
                                notifier.listeners.appInstallListener.onAppInstallAdLoaded(notifier.appInstallAdSource.get());
                                return;
                            }
                            break;
                        case 2:
                            if (notifier.listeners.contentListener != null) {
                                notifier.markProvider("Google", true);
                                notifier.listeners.contentListener.onContentAdLoaded(notifier.contentAdSource.get());
                                return;
                            }
                            break;
                        case 3:
                            NativeAdListeners listeners = notifier.listeners;
                            String templateId = notifier.adInfo.customTemplateId();
                            CustomTemplateListener customListener = (CustomTemplateListener) listeners.customListeners.getOrDefault(templateId, null);
                            // The custom listener is found by the ad's custom template id. The
                            // provider is marked only when the ad has a click handler, and the
                            // instream branch (id 7) never marks it.
                            if (customListener != null) {
                                if (notifier.adInfo.clickHandler() != null) {
                                    notifier.markProvider("Google", true);
                                }

                                listeners = notifier.listeners;
                                templateId = notifier.adInfo.customTemplateId();
                                customListener = (CustomTemplateListener) listeners.customListeners.getOrDefault(templateId, null);
                                customListener.onCustomTemplateAdLoaded(notifier.customTemplateAdSource.get());
                                return;
                            }
                            break;
                        case 4:
                        case 5:
                        default:
                            AdLogger.logMessage("Wrong native template id!");
                            return;
                        case 6:
                            if (notifier.listeners.unifiedListener != null) {
                                notifier.markProvider("Google", true);
                                notifier.listeners.unifiedListener.onUnifiedAdLoaded(notifier.unifiedAdSource.get());
                                return;
                            }
                            break;
                        case 7:
                            InstreamAdListener instreamListener = notifier.listeners.instreamListener;
                            if (instreamListener != null) {
                                instreamListener.onInstreamAdLoaded(notifier.instreamAdSource.get());
                                return;
                            }
                    }

                    return;
                } catch (RemoteException e) {
                    AdLogger.logError("RemoteException when notifyAdLoad is called", e);
                    return;
                }
            }
            case 9: {
                TimeLimitedFuture timeoutFuture = (TimeLimitedFuture) this.target;
                if (timeoutFuture != null) {
                    ObservableFuture delegate = timeoutFuture.delegate;
                    if (delegate != null) {
                        // Clearing target first means any later run of this runnable finds null
                        // and does nothing.
                        this.target = null;
                        // If the delegate has already finished, its outcome is passed to the outer
                        // future and no timeout is reported.
                        if (delegate.isDone()) {
                            timeoutFuture.setFuture(delegate);
                            return;
                        }

                        // The timer fired first: fail with a message describing the delay and the delegate
                        try {
                            ScheduledFuture timer = timeoutFuture.timer;
                            timeoutFuture.timer = null;
                            String message = "Timed out";
                            try {
                                if (timer != null) {
                                    // A timer that has fired reports a delay of zero or less, and
                                    // its absolute value is how late it ran. For example, a delay
                                    // of -25 gives "Timed out (timeout delayed by 25 ms after
                                    // scheduled time)"; 10 ms or less adds nothing.
                                    long overDelay = Math.abs(timer.getDelay(TimeUnit.MILLISECONDS));
                                    if (overDelay > 10L) {
                                        message = new StringBuilder(75).append("Timed out").append(" (timeout delayed by ").append(overDelay).append(" ms after scheduled time)").toString();
                                    }
                                }

                                // The delegate's description follows ": ", so the message names
                                // the future that timed out.
                                String delegateText = delegate.toString();
                                message = new StringBuilder(message.length() + 2 + delegateText.length()).append(message).append(": ").append(delegateText).toString();
                            } finally {
                                // The finally blocks make sure the exception is set even if
                                // building the message throws, and then cancel the delegate with
                                // interruption in every case.
                                timeoutFuture.setException(new TimeLimitExceededException(message));
                            }
                        } finally {
                            delegate.cancel(true);
                        }
                    }
                }
                return;
            }
            default: {
                // Builds a component name for the measurement service from the host's context and
                // reports the disconnect through the client.
                MeasurementClient client = ((MeasurementConnection) this.target).client;
                Context context = ((i2_2) client.host).context;
                ComponentName serviceName = new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService");
                MeasurementClient.handleDisconnect(client, serviceName);
                return;
            }
        }

    }
    /**
     * General constructor; the kind must match the type of target expected by that branch of run.
     */
    public DispatchRunnable(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 7 holds the sink only through a WeakReference.
     */
    public DispatchRunnable(EventSink listener) {
        super();
        this.kind = 7;
        this.target = new WeakReference<>(listener);
    }
}
