// Stand-in under the code's name for Facebook's suggested-events ViewObserver (served, but the activity it watches
// is private there): app/tasks/TaskRunner's kind 0 reads the activity from activityRef.
package app.tasks;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ViewCrawler {
    public final WeakReference<Activity> activityRef;

    public ViewCrawler(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }
}
