/*
 * Runs one deferred action that is chosen by kind, with two untyped payloads that run() casts to
 * the types that kind needs. Kind 0 starts an in-app purchase query on a billing wrapper. Kind 1
 * updates a DRM session reference, kind 2 applies a new timeline to a tracker, and kind 3 posts an
 * event on the editor's bus. Kind 4 delivers a stream value, kind 5 resets a channel holder and
 * queues a reconnect, and any other kind shows a bitmap in a crop view. If a payload does not
 * match its kind, the cast throws ClassCastException.
 */
package app.tasks2;

import android.graphics.Bitmap;
import android.os.Looper;

import androidx.appcompat.widget.AppCompatImageView;

import extractor.Timeline;

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.n_2;
import com.steelkiwi.cropiwa.CropIwaView;

import rpc.Channel;

import overlay.OverlayView;

import java.util.ArrayList;
import java.util.Objects;

import events.Event;

import checks.Preconditions;

import util.Logger;

import crash.CrashHandler;

import local.EditorFragment;

import connectivity.ConnectivityTask;

import source.MediaType;
import source.TimelineTracker;

import remote.AdRewardListener;
import remote.StreamHandler;

public final class DispatchRunnable implements Runnable {
    public final Object first;
    public final Object second;
    /**
     * Selects the branch in run(). Any value outside 0 to 5 falls to the crop-view branch.
     */
    public final int kind;

    public DispatchRunnable(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        boolean isDisabled;
        switch (kind) {

            case 0: {
                BillingClientWrapper  thatBillingClient = (BillingClientWrapper) first;
                Runnable queryPurchaseHistoryRunnable = (Runnable) second;

                // When CrashHandler has disabled BillingClientWrapper, the query is skipped
                // silently, and any throwable is routed to CrashHandler rather than the caller's
                // thread.
                isDisabled = CrashHandler.isDisabled(BillingClientWrapper.class);

                if (!isDisabled) {
                    try {
                        Preconditions.checkNotNullParameter(thatBillingClient, "this$0");
                        Preconditions.checkNotNullParameter(queryPurchaseHistoryRunnable, "$queryPurchaseHistoryRunnable");
                        // A new ArrayList copied from purchases is passed, so later changes to the
                        // wrapper's own list are not seen by this query.
                        thatBillingClient.queryPurchases("inapp", new ArrayList<>(thatBillingClient.purchases), queryPurchaseHistoryRunnable);
                    } catch (Throwable th) {
                        CrashHandler.handleThrowable(th, BillingClientWrapper.class);
                    }
                }
                break;
            }

            case 1: {
                DefaultDrmSessionManager.d_2 thatSessionReference = (DefaultDrmSessionManager.d_2) first;
                n_2 format = (n_2) second;

                DefaultDrmSessionManager manager = thatSessionReference.this$0;
                // The method g is called, and the reference added to manager.n, only while p_2 is
                // nonzero and the reference's B flag is still false.
                if (manager.p_2 != 0) {
                    if(!thatSessionReference.B) {
                        Looper looper = manager.t;
                        Objects.requireNonNull(looper);
                        thatSessionReference.A = manager.g(looper, thatSessionReference.z, format, false);
                        thatSessionReference.this$0.n.add(thatSessionReference);
                    }
                }
                break;
            }

            case 2: {
                TimelineTracker timelineTracker = (TimelineTracker) first;
                Timeline timeline = (Timeline) second;

                Timeline window;
                // While a source is set, the tracker stores a placeholder instead of the real
                // timeline. Its duration is -9223372036854775807L, which is Long.MIN_VALUE + 1,
                // the same sentinel that the isLive test compares against.
                if (timelineTracker.source == null) {
                    window = timeline;
                } else {
                    window = new Timeline.Placeholder(-9223372036854775807L, 0L);
                }

                timelineTracker.timeline = window;

                timelineTracker.duration = timeline.getDurationUs();
                // isLive needs both lastPosition == -1 and that sentinel duration. For example,
                // lastPosition -1 with a duration of 5000000 gives isLive false and state 1, while
                // lastPosition -1 with the sentinel gives isLive true and state 7.
                timelineTracker.isLive = (timelineTracker.lastPosition == -1L && timeline.getDurationUs() == -9223372036854775807L);
                timelineTracker.state = timelineTracker.isLive
                        ? 7
                        : 1;

                ((MediaType) timelineTracker.listener).update(timelineTracker.duration,
                        timeline.isDynamic(),
                        timelineTracker.isLive);

                // A released tracker keeps its position, and only a live one is reset.
                if (!timelineTracker.released) {
                    timelineTracker.resetPosition();
                }
                break;
            }

            case 3: {
                EditorFragment thatEditor = (EditorFragment) first;
                Event event = (Event) second;
                    thatEditor.eventBus.post(event);
                break;
            }

            case 4: {
                StreamHandler.Observer thatObserver = (StreamHandler.Observer) first;
                Object o = second;
                    // Logs at level 1, tagged with the handler's simple class name and its
                    // identity hash in hex, before the value is delivered.
                    Logger.log(1, thatObserver.handler.getClass().getSimpleName(), "(%x) Stream received: %s", System.identityHashCode(thatObserver.handler), o);
                    thatObserver.handler.onValue(o);
                break;
            }

            case 5: {
                AdRewardListener thatManager = (AdRewardListener) first;
                Channel channel = (Channel) second;
                    Objects.requireNonNull(thatManager);
                    Logger.log(1, "GrpcCallProvider", "connectivityAttemptTimer elapsed. Resetting the channel.");
                    // reset() runs before the ConnectivityTask of kind 1 is queued on the holder's
                    // executor, so the task starts from a reset channel.
                    thatManager.reset();
                    thatManager.executor.execute(new ConnectivityTask(thatManager, channel, 1));
                break;
            }

            default: {
                CropIwaView cropIwaView = (CropIwaView) first;
                Bitmap portraitBitmap = (Bitmap) second;
                int i = CropIwaView.K;
                Preconditions.checkNotNullParameter(cropIwaView, "this$0");

                    int cachedHeight = portraitBitmap.getHeight();
                    int cachedWidth = portraitBitmap.getWidth();

                    // J holds the bitmap scaled with filtering to the bitmap's own width and
                    // height.
                    cropIwaView.J = Bitmap.createScaledBitmap(portraitBitmap, cachedWidth, cachedHeight, true);

                    AppCompatImageView imageView = cropIwaView.imageView;
                    // The overlay is enabled only after the bitmap is set on the image view. A
                    // null imageView ends in an uninitialized-property exception instead.
                    if (imageView != null) {
                        imageView.setImageBitmap(cropIwaView.J);
                        OverlayView overlayView = cropIwaView.A;
                        Preconditions.checkNotNull(overlayView);
                        overlayView.setDrawOverlay(true);
                    } else {
                        Preconditions.throwUninitializedPropertyAccessException("imageView");
                        throw null;
                    }

                break;
            }
        }
    }
}
