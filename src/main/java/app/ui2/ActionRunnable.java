/*
 * Runs one deferred UI or data action that is chosen by kind, casting its two payloads for that
 * kind. Kind 0 loads app settings for a login button and hands them to the UI thread. Kind 1
 * finishes a scheduled job, and kind 2 forwards two fields of the first payload to a method on the
 * second. Kind 3 queues a runnable on an activity's stop-observer fragment. Any other kind
 * detaches a query listener and, once no view uses the query's target, releases that target.
 */
package app.ui2;

import android.app.Activity;
import android.app.job.JobParameters;
import android.app.job.JobService;

import com.facebook.login.widget.LoginButton;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.exoplayer2.drm.c_2;

import rpc.Request;

import app.tasks2.JsonObjectHelper;

import java.util.List;
import java.util.Objects;

import checks.Preconditions;

import settings.FetchedAppSettings;
import settings.FetchedAppSettingsManager;

import query.FragmentSupport;
import query.ListenerRegistry;
import query.QueryEngine;
import query.QueryKey;
import query.QueryListener;
import query.QueryManager;
import query.QueryTarget;

import util.UiRunnable;

import local.EditorFragment;
import local.ReleaseTargetRunnable;

public final class ActionRunnable implements Runnable {
    public final Object first;
    public final Object second;
    /**
     * Selects the branch in run(). Any value outside 0 to 3 falls to the listener-removal branch.
     */
    public final int kind;

    public ActionRunnable(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void run() {
        boolean hasEntry;
        int kind = this.kind;
        switch (kind) {
            case 0: {

                String applicationId = (String) first;
                LoginButton thatLoginButton = (LoginButton) second;
                String str = LoginButton.class.getName();
                    Preconditions.checkNotNullParameter(applicationId, "$appId");
                    Preconditions.checkNotNullParameter(thatLoginButton, "this$0");

                    FetchedAppSettingsManager settingsManager = FetchedAppSettingsManager.INSTANCE;
                    // The settings are fetched on the current thread, and the result is passed to
                    // the UI thread in a UiRunnable of kind 1. The button's context must be an
                    // Activity, or the cast throws.
                    FetchedAppSettings appSettings = FetchedAppSettingsManager.getAppSettings(applicationId, false);
                    ((Activity) thatLoginButton.getContext()).runOnUiThread(new UiRunnable(thatLoginButton, appSettings, 1));
                break;
            }

            case 1: {
                JobService schedulerService = (JobInfoSchedulerService) first;
                JobParameters parameters = (JobParameters) second;

                    int i = 0;
                    // The false argument tells JobService that the job does not need to be
                    // rescheduled.
                    schedulerService.jobFinished(parameters, false);
                break;
            }

            case 2: {
                c_2.a_2 provisionRequest = (c_2.a_2) first;

                    ((c_2) second).J(provisionRequest.a, provisionRequest.b);
                break;
            }

            case 3: {
                Activity thisActivity = (Activity) first;
                Runnable runnableToExecute = (Runnable) second;

                    String tag = "FirestoreOnStopObserverFragment";

                    FragmentSupport.StopObserverFragment stopObserverFragment =
                            FragmentSupport.findFragment(FragmentSupport.StopObserverFragment.class, thisActivity.getFragmentManager().findFragmentByTag(tag), tag);

                    // A fragment that is being removed is treated as absent and is replaced.
                    // executePendingTransactions applies the add at once instead of leaving it
                    // queued.
                    if (stopObserverFragment == null || stopObserverFragment.isRemoving()) {

                        stopObserverFragment = new FragmentSupport.StopObserverFragment();
                        thisActivity.getFragmentManager().beginTransaction().add(stopObserverFragment, tag).commitAllowingStateLoss();
                        thisActivity.getFragmentManager().executePendingTransactions();
                    }

                    FragmentSupport.Callbacks stopCallbacks = stopObserverFragment.callbacks;
                    // The runnable is added while holding the monitor of the callbacks object.
                    synchronized (stopCallbacks) {
                        stopCallbacks.runnables.add(runnableToExecute);
                    }
                break;
            }

            default: {
                QueryManager thisQueryManager = (QueryManager) first;
                QueryListener queryListener = (QueryListener) second;

                    ListenerRegistry listenerRegistry = thisQueryManager.listenerRegistry;
                    Objects.requireNonNull(listenerRegistry);

                    // Despite its name, hasEntry becomes true only when an entry existed and its
                    // listener list is empty after the removal.
                    hasEntry = false;
                    QueryKey query = queryListener.query;
                    ListenerRegistry.Entry entry = listenerRegistry.entries.get(query);

                    // When the query has no entry, nothing is removed and no target is touched.
                    if (entry != null) {
                        entry.listeners.remove(queryListener);
                        hasEntry = entry.listeners.isEmpty();
                    }

                    // Teardown starts only when the last listener for this query is gone. The
                    // registry entry is dropped, and then the engine forgets the query.
                    if (hasEntry) {
                        listenerRegistry.entries.remove(query);

                        QueryEngine engine = listenerRegistry.queryEngine;
                        engine.verifyStarted("stopListening");
                        QueryTarget qT = engine.targets.get(query);

                        boolean notNull = qT != null;

                        // A query with no target fails this state check with the given message
                        // before qT.targetId is read.
                        JsonObjectHelper.checkState(notNull, "Trying to stop listening to a query not found");
                        engine.targets.remove(query);

                        int targetId = qT.targetId;
                        List<QueryKey> views = engine.viewsByTarget.get(targetId);
                        views.remove(query);

                        // A target is released only when no other query view shares it. For
                        // example, if two queries map to target 7, stopping one leaves one view,
                        // so target 7 stays. The release is scheduled on the editor, dropped from
                        // the query cache and removed with CANCELLED.
                        if (views.isEmpty()) {
                            EditorFragment thatFragment = engine.editor;
                            thatFragment.scheduler.schedule("Release target", new ReleaseTargetRunnable(thatFragment, targetId));
                            engine.queryCache.release(targetId);
                            engine.removeTarget(targetId, Request.CANCELLED);
                        }
                    }

                break;
            }
        }
    }
}
