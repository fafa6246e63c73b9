/*
 * Runs one of four tasks on a single target object, chosen by type. Type 0 scans an activity's
 * views, type 1 refreshes an editor fragment, type 2 releases a DRM session with a null argument,
 * and any other type creates the data_migrations table. Each branch casts the target, so a target
 * of the wrong class throws ClassCastException.
 */
package app.tasks;

import android.app.Activity;
import android.view.View;

import com.google.android.exoplayer2.drm.DrmSession;

import java.util.Iterator;

import app.crashguard.CrashGuard;
import app.editor.EditorFragment;
import app.util.Preconditions;
import app.viewfilter.ViewFilter;
import app.viewutil.ViewUtils;
import storage.DatabaseHolder;

public final class TaskRunner implements Runnable {
    public final int type;
    public final Object target;

    public TaskRunner(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            default:
               ((DatabaseHolder) target).db.execSQL("CREATE TABLE data_migrations (migration_name TEXT, PRIMARY KEY (migration_name))");
                break;
            case 2:
               ((DrmSession) target).release(null);
                break;
            case 1:
               EditorFragment.refresh((EditorFragment) target);
                break;
            case 0:
                ViewCrawler crawler = (ViewCrawler) target;
                // The crawl is skipped once the guard has disabled ViewCrawler, and any throwable
                // escaping the body is reported to the guard.
                if (CrashGuard.isDisabled(ViewCrawler.class)) {
                    return;
                }
                try {
                    View view;
                    Activity activity;
                    Preconditions.checkNotNull(crawler, "this$0");
                    try {
                        view = ViewUtils.getRootView(crawler.activityRef.get());
                        activity = crawler.activityRef.get();
                        // Both the root view and the activity are read from activityRef and may be
                        // gone; either one being null ends the crawl.
                        if (view == null) {
                            return;
                        }
                        if (activity == null) {
                            return;
                        }
                        ViewTreeCollector collector = ViewTreeCollector.INSTANCE;
                        Iterator<View> iterator = ViewTreeCollector.getAllChildren(view).iterator();
                        while (iterator.hasNext()) {
                            View child = iterator.next();
                            if (ViewFilter.isIgnored(child)) {
                                continue;
                            }
                            collector = ViewTreeCollector.INSTANCE;
                            String text = ViewTreeCollector.getTextOfView(child);
                            // Only views with 1 to 300 characters of text are processed; for
                            // example, a 301-character label is skipped, as is an empty one.
                            if (text.length() > 0) {
                                if (text.length() > 300) {
                                    continue;
                                }
                                ViewEventLogger.Processor processor = ViewEventLogger.INSTANCE;
                                String activityClassName = activity.getLocalClassName();
                                Preconditions.checkNotNullExpressionValue(activityClassName, "activity.localClassName");
                                processor.process(child, view, activityClassName);
                            }
                        }
                    } catch (Exception e) {
                        return;
                    }
                } catch (Throwable throwable) {
                    CrashGuard.handleThrowable(throwable, ViewCrawler.class);
                }
                break;
        }
    }
}
