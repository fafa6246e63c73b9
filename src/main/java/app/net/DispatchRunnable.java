/*
 * Runs one of several unrelated actions on a target object, chosen by the integer type given to
 * the constructor. The target must be of the class that type casts to, or run() throws
 * ClassCastException. Several cases make one call on the target. Case 6 polls a video preload and
 * posts a fresh runnable on HandlerHolder.handler until the preload finishes, fails or is
 * released. Case 13 fetches a deferred deep link on a worker thread, with a retry counter kept in
 * prefs. The default case reposts itself every second on the VideoTrimmerView's handler.
 */
package app.net;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;

import adcore.AdTask;
import adcore.Cancellable;
import adcore.DeepLinkRequest;
import adcore.EventSink;
import adcore.FeatureFlags;
import adcore.InitTask;
import adcore.Key;
import adcore.Keys;
import adcore.PlaceholderView;
import adcore.PlayerContainer;
import adcore.PlayerStats;
import adcore.PlayerSurface;
import adcore.PlayerView;
import adcore.PreloadTask;
import adcore.Scheduler;
import adcore.TaskHandle;
import adcore.ViewTask;
import adcore.WebViewHolder;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.gowtham.library.ui.VideoTrimmerView;
import com.gowtham.library.ui.seekbar.widgets.CrystalSeekbar;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import measurement.AppMeasurement;
import measurement.ConversionTracker;
import measurement.DeepLinkKeys;
import measurement.DeepLinkStore;
import measurement.DeepLinkTask;
import measurement.NetworkManager;
import measurement.UrlFetchTask;

public final class DispatchRunnable implements Runnable  {
    public final Object target;
    /**
     * Selects the branch in run(). Any value that is not 0 to 13 falls into the default branch,
     * which casts target to VideoTrimmerView.
     */
    public final int type;

    public DispatchRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((Stoppable) this.target).stop();
                return;
            case 1:
                Scheduler scheduler = (Scheduler) this.target;
                Handler handler = Scheduler.handler;
                scheduler.flush();
                return;
            case 2:
                ((Cancellable) this.target).cancel();
                return;
            case 3:
                PlayerView playerView = (PlayerView) this.target;
                String[] strArr = new String[0];
                int i = PlayerView.defaultSize;
                playerView.sendEvent("surfaceDestroyed", strArr);
                return;
            case 4:
                PlayerSurface playerSurface = ((PlayerContainer) this.target).surface;
                // The surface is optional. When present, its surfaceView is made invisible (4 is
                // View.INVISIBLE) rather than removed.
                if (playerSurface != null) {
                    ((PlayerView) playerSurface).surfaceView.setVisibility(4);
                    return;
                }
                return;
            case 5:
                adruntime.AdRuntime.instance.taskRegistry.tasks.remove((TaskHandle) this.target);
                return;
            case 6:
                PreloadTask preloadTask = (PreloadTask) this.target;
                // Computed once from the URL and sent with every progress, success and failure
                // report for this task.
                String cacheKey = PreloadTask.cacheKey(preloadTask.url);
                // Overwritten just before each known failure is thrown, so the catch block reports
                // which check failed. An exception from elsewhere, such as a flag lookup, keeps
                // "error".
                String errorType = "error";
                Exception e;
                FeatureFlags featureFlags = FeatureFlags.INSTANCE;
                // Leaving this block by break means buffering is still going on and the check is posted again.
                pollAgain:
                {
                    try {
                        Key<Long> key = Keys.PRELOAD_TIMEOUT;
                        // The flag is multiplied by 1000 to give milliseconds, matching the " ms"
                        // in the timeout message. A flag of 30 gives 30000 ms.
                        long longValue = 1000L * featureFlags.values.get(key).longValue();
                        Key<Integer> key2 = Keys.PRELOAD_BUFFER;
                        // Minimum buffered size that must be reached, together with a started
                        // position, before polling stops.
                        long intValue = (long) featureFlags.values.get(key2).intValue();
                        Key<Boolean> key3 = Keys.PRELOAD_STATS;
                        // When this flag is false, the three buffer statistics are reported as -1
                        // instead of being read from the player.
                        boolean booleanValue = featureFlags.values.get(key3).booleanValue();
                        // The task is locked while its fields are checked and lastPosition is
                        // updated.
                        synchronized (preloadTask) {
                            // Elapsed time since startedAt is compared with the timeout. Exceeding
                            // it fails the preload even if buffering is progressing.
                            if (adruntime.AdRuntime.instance.clock.now() - preloadTask.startedAt > longValue) {
                                StringBuilder sb = new StringBuilder(47);
                                sb.append("Timeout reached. Limit: ");
                                sb.append(longValue);
                                sb.append(" ms");
                                errorType = "downloadTimeout";
                                throw new IOException(sb.toString());
                            }
                            if (preloadTask.aborted) {
                                errorType = "externalAbort";
                                throw new IOException("Abort requested before buffering finished. ");
                            } else if (!preloadTask.released) {
                                if (!preloadTask.player.isAvailable()) {
                                    errorType = "exoPlayerReleased";
                                    throw new IOException("ExoPlayer was released during preloading.");
                                }
                                long duration = preloadTask.player.getDuration();
                                // An unknown or zero duration means nothing can be measured yet,
                                // so the check is posted again.
                                if (duration <= 0) {
                                    break pollAgain;
                                }
                                long position = preloadTask.player.getPosition();
                                // Progress is reported only when the position moved since the last
                                // poll, so repeated polls at the same position send nothing.
                                if (position != preloadTask.lastPosition) {
                                    String str2 = preloadTask.url;
                                    // True once the position has advanced past zero.
                                    boolean z = position > 0;
                                    long bufferedPosition = booleanValue ? preloadTask.player.getBufferedPosition() : -1;
                                    long bufferedPercentage = booleanValue ? preloadTask.player.getBufferedPercentage() : -1;
                                    long totalBufferedDuration = booleanValue ? preloadTask.player.getTotalBufferedDuration() : -1;
                                    preloadTask.reportProgress(str2, cacheKey, position, duration, z, bufferedPosition, bufferedPercentage, totalBufferedDuration, PlayerStats.totalBytes(), PlayerStats.totalDuration());
                                    preloadTask.lastPosition = position;
                                }
                                // Reaching the duration reports the preload as done. Otherwise
                                // polling continues while too little is buffered or the position
                                // has not started. If both are satisfied, the code falls through
                                // to removal without a preloaded report.
                                if (position >= duration) {
                                    preloadTask.reportPreloaded(preloadTask.url, cacheKey, duration);
                                } else if (preloadTask.player.getBufferedSize() < intValue || position <= 0) {
                                    break pollAgain;
                                }
                            }
                        }
                    } catch (Exception e3) {
                        // Any exception from the block lands here: it is logged, reported, the
                        // task is released, and the failure is reported with errorType.
                        e = e3;
                        String url = preloadTask.url;
                        String message = e.getMessage();
                        // 34 is the combined length of "Failed to preload url " (22) and "
                        // Exception: " (12).
                        StringBuilder sb2 = new StringBuilder(String.valueOf(url).length() + 34 + String.valueOf(message).length());
                        sb2.append("Failed to preload url ");
                        sb2.append(url);
                        sb2.append(" Exception: ");
                        sb2.append(message);
                        AdLogger.log(sb2.toString());
                        adruntime.AdRuntime.instance.errorReporter.report(e, "VideoStreamExoPlayerCache.preload");
                        preloadTask.release();
                        preloadTask.reportFailed(preloadTask.url, cacheKey, errorType, PreloadTask.errorMessage(errorType, e));
                    }
                    // Reached after success, failure, release, or enough buffering. Removing the
                    // handle ends registry tracking, and no further poll is posted.
                    adruntime.AdRuntime.instance.taskRegistry.tasks.remove(preloadTask.taskHandle);
                    return;
                }
                Key<Long> key7 = Keys.PRELOAD_POLL_INTERVAL;
                // The delay between checks comes from a flag. Each poll posts a new
                // DispatchRunnable of type 6 for the same task.
                long delay = featureFlags.values.get(key7).longValue();
                HandlerHolder.handler.postDelayed(new DispatchRunnable(preloadTask, 6), delay);
                return;
            case 7:
                ((ViewTask) this.target).execute();
                return;
            case 8:
                ((WebViewHolder) this.target).destroy();
                return;
            case 9:
                PlaceholderView placeholderView = (PlaceholderView) this.target;
                // The placeholder is created lazily, once, with MATCH_PARENT width and zero
                // height.
                if (placeholderView.placeholder == null) {
                    placeholderView.placeholder = new View(placeholderView.container.getContext());
                    placeholderView.placeholder.setLayoutParams(new FrameLayout.LayoutParams(-1, 0));
                }
                // Adding is skipped when the container is already its parent, so repeated runs do
                // not add it twice.
                if (placeholderView.container != placeholderView.placeholder.getParent()) {
                    placeholderView.container.addView(placeholderView.placeholder);
                    return;
                }
                return;
            case 10:
                InitTask initTask = (InitTask) this.target;
                EventSink eventSink = initTask.tracker;
                // Locking the sink keeps initReported and pendingEvents consistent while they are
                // read and changed.
                synchronized (eventSink) {
                    FeatureFlags featureFlags2 = FeatureFlags.INSTANCE;
                    Key<Boolean> key4 = Keys.INIT_FLAG;
                    if (featureFlags2.values.get(key4).booleanValue()) {
                        Key<Boolean> key5 = Keys.INIT_SKIP;
                        // Reports only when INIT_FLAG is on, INIT_SKIP is off and nothing was
                        // reported yet. The init_finished event is appended and then every pending
                        // event is reported. pendingEvents is not cleared here.
                        if (!featureFlags2.values.get(key5).booleanValue() && !eventSink.initReported) {
                            Map<String, String> params = eventSink.baseParams();
                            params.put("action", "init_finished");
                            eventSink.pendingEvents.add(params);
                            for (Map<String, String> map : eventSink.pendingEvents) {
                                eventSink.reporter.report(map);
                            }
                            eventSink.initReported = true;
                        }
                    }
                }
                // The completion is signalled whether or not any event was reported, and before
                // initialized is set.
                initTask.completion.complete(common.Empty.INSTANCE);
                initTask.initialized = true;
                return;
            case 11:
                ((AdTask) this.target).execute();
                return;
            case 12:
                DeepLinkRequest deepLinkRequest = (DeepLinkRequest) this.target;
                // A finished request is not enqueued again.
                if (!deepLinkRequest.finished) {
                    deepLinkRequest.queue.enqueue(deepLinkRequest);
                    return;
                }
                return;
            case 13:
                DeepLinkTask deepLinkTask = (DeepLinkTask) this.target;
                // Everything below reads and writes prefs, so it must run on the worker thread.
                deepLinkTask.checkOnWorkerThread();
                if (!((AppMeasurement) deepLinkTask.appMeasurement).prefs().deepLinkRetrieved.get()) {
                    // The counter is incremented before the limit check, using the old value. Runs
                    // with old values 0 to 4 go on. The sixth run, with old value 5, marks the
                    // link as retrieved and stops for good. An attempt counts even if it is
                    // skipped later for lack of an ad id or network.
                    long retryCount = ((AppMeasurement) deepLinkTask.appMeasurement).prefs().deepLinkRetryCount.get();
                    ((AppMeasurement) deepLinkTask.appMeasurement).prefs().deepLinkRetryCount.set(retryCount + 1);
                    if (retryCount >= 5) {
                        ((AppMeasurement) deepLinkTask.appMeasurement).logger().warn.log("Permanently failed to retrieve Deferred Deep Link. Reached maximum retries.");
                        ((AppMeasurement) deepLinkTask.appMeasurement).prefs().deepLinkRetrieved.set(true);
                        return;
                    }
                    AppMeasurement appMeasurement2 = (AppMeasurement) deepLinkTask.appMeasurement;
                    appMeasurement2.scheduler().checkOnWorkerThread();
                    AppMeasurement.ensureInitialized(appMeasurement2.network());
                    String appId = appMeasurement2.appInfo().getAppId();
                    DeepLinkStore deepLinkStore = appMeasurement2.prefs();
                    deepLinkStore.checkOnWorkerThread();
                    long now = ((AppMeasurement) deepLinkStore.appMeasurement).clock.currentTimeMillis();
                    Pair pair;
                    // The ad id is cached until adIdExpiry. The expiry is set before the lookup,
                    // so a failed lookup leaves "" cached for the whole duration instead of
                    // retrying on the next run.
                    if (deepLinkStore.adId == null || now >= deepLinkStore.adIdExpiry) {
                        deepLinkStore.adIdExpiry = ((AppMeasurement) deepLinkStore.appMeasurement).config.getLong(appId, DeepLinkKeys.AD_ID_CACHE_DURATION) + now;
                        try {
                            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(((AppMeasurement) deepLinkStore.appMeasurement).context);
                            // Reset to "" first, so a null id from the client leaves an empty id,
                            // not the previous one.
                            deepLinkStore.adId = "";
                            String id = info.getId();
                            if (id != null) {
                                deepLinkStore.adId = id;
                            }
                            deepLinkStore.limitAdTracking = info.isLimitAdTrackingEnabled();
                        } catch (Exception e5) {
                            ((AppMeasurement) deepLinkStore.appMeasurement).logger().debug.logValue("Unable to get advertising id", e5);
                            deepLinkStore.adId = "";
                        }
                        pair = new Pair(deepLinkStore.adId, Boolean.valueOf(deepLinkStore.limitAdTracking));
                    } else {
                        pair = new Pair(deepLinkStore.adId, Boolean.valueOf(deepLinkStore.limitAdTracking));
                    }
                    // A request is made only when deep linking is enabled, limit-ad-tracking is
                    // off and the ad id is non-empty. Otherwise a debug message is logged and the
                    // run ends.
                    if (appMeasurement2.config.isDeepLinkingEnabled() && !((Boolean) pair.second).booleanValue() && !TextUtils.isEmpty((CharSequence) pair.first)) {
                        NetworkManager network = appMeasurement2.network();
                        network.checkInitialized();
                        ConnectivityManager connectivityManager = (ConnectivityManager) ((AppMeasurement) network.appMeasurement).context.getSystemService("connectivity");
                        NetworkInfo networkInfo = null;
                        // A missing ConnectivityManager or a SecurityException is treated the same
                        // as having no network.
                        if (connectivityManager != null) {
                            try {
                                networkInfo = connectivityManager.getActiveNetworkInfo();
                            } catch (SecurityException e2) {
                                networkInfo = null;
                            }
                        }
                        if (networkInfo == null || !networkInfo.isConnected()) {
                            appMeasurement2.logger().warn.log("Network is not available for Deferred Deep Link request. Skipping");
                            return;
                        }
                        ConversionTracker tracker = appMeasurement2.utils();
                        ((AppMeasurement) appMeasurement2.appInfo().appMeasurement).config.prepare();
                        String adId = (String) pair.first;
                        // The stored count was already incremented, so subtracting one gives the
                        // old value. The first attempt sends retry 0.
                        long retry = appMeasurement2.prefs().deepLinkRetryCount.get() - 1;
                        URL url2 = null;
                        try {
                            // A MalformedURLException or IllegalArgumentException raised while the
                            // URL is built is logged below and leaves url2 null, so no fetch is
                            // posted.
                            checks.ArgChecks.checkNotEmpty(adId);
                            checks.ArgChecks.checkNotEmpty(appId);
                            // The query carries a version string made from a fixed number and the
                            // tracker's service version, then the ad id, the app id and the retry
                            // count.
                            String format = String.format("https://www.googleadservices.com/pagead/conversion/app/deeplink?id_type=adid&sdk_version=%s&rdid=%s&bundleid=%s&retry=%s", String.format("v%s.%s", Long.valueOf(46000), Integer.valueOf(tracker.getServiceVersion())), adId, appId, Long.valueOf(retry));
                            // A test parameter is appended only when the app id equals the
                            // debug.deferred.deeplink property.
                            if (appId.equals(((AppMeasurement) tracker.appMeasurement).config.getProperty("debug.deferred.deeplink", ""))) {
                                format = format.concat("&ddl_test=1");
                            }
                            url2 = new URL(format);
                        } catch (MalformedURLException e2) {
                            ((AppMeasurement) tracker.appMeasurement).logger().error.logValue("Failed to create BOW URL for Deferred Deep Link. exception", e2.getMessage());
                        } catch (IllegalArgumentException e2) {
                            ((AppMeasurement) tracker.appMeasurement).logger().error.logValue("Failed to create BOW URL for Deferred Deep Link. exception", e2.getMessage());
                        }
                        if (url2 != null) {
                            NetworkManager fetchNetwork = appMeasurement2.network();
                            // The fetch runs on the scheduler after the thread and initialisation
                            // checks. Its result goes to a DispatchCallback of type 18 built on
                            // the same AppMeasurement.
                            tasks.DispatchCallback callback = new tasks.DispatchCallback(appMeasurement2, 18);
                            fetchNetwork.checkOnWorkerThread();
                            fetchNetwork.checkInitialized();
                            ((AppMeasurement) fetchNetwork.appMeasurement).scheduler().post(new UrlFetchTask(fetchNetwork, appId, url2, callback));
                        }
                        return;
                    }
                    appMeasurement2.logger().debug.log("ADID unavailable to retrieve Deferred Deep Link. Skipping");
                    return;
                }
                ((AppMeasurement) deepLinkTask.appMeasurement).logger().debug.log("Deferred Deep Link already retrieved. Not fetching again.");
                return;
            default:
                try {
                    ExoPlayer player = ((VideoTrimmerView) this.target).A;
                    util.NullChecks.checkNotNull(player);
                    VideoTrimmerView videoTrimmerView = (VideoTrimmerView) this.target;
                    // The player's position in milliseconds is divided by 1000 and stored in R.
                    // For example, 12345 ms gives 12.
                    videoTrimmerView.R = player.getCurrentPosition() / 1000;
                    ExoPlayer player2 = ((VideoTrimmerView) this.target).A;
                    Boolean valueOf = player2 != null ? Boolean.valueOf(player2.isPlaying()) : null;
                    util.NullChecks.checkNotNull(valueOf);
                    // Nothing is updated while the player is not playing.
                    if (valueOf.booleanValue()) {
                        VideoTrimmerView videoTrimmerView2 = (VideoTrimmerView) this.target;
                        // While R is at most K, the seekbar's F follows R and a() is called. Once
                        // R exceeds K, playWhenReady is set to false, which pauses playback.
                        if (videoTrimmerView2.R <= videoTrimmerView2.K) {
                            CrystalSeekbar crystalSeekbar = videoTrimmerView2.L;
                            if (crystalSeekbar != null) {
                                crystalSeekbar.F = videoTrimmerView2.R;
                                crystalSeekbar.a();
                            }
                        } else {
                            ExoPlayer player3 = videoTrimmerView2.A;
                            if (player3 != null) {
                                player3.setPlayWhenReady(false);
                            }
                        }
                    }
                    return;
                } finally {
                    // The finally block reposts this same runnable after 1000 ms whether the body
                    // returned normally or threw.
                    Handler handler3 = ((VideoTrimmerView) this.target).O;
                    util.NullChecks.checkNotNull(handler3);
                    handler3.postDelayed(this, 1000);
                }
        }
    }
}
