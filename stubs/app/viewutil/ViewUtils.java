// Stand-in under the code's name for Facebook's AppEventUtility (served): getRootView hands on to it.
package app.viewutil;

import android.app.Activity;
import android.view.View;

import com.facebook.appevents.internal.AppEventUtility;

public final class ViewUtils {
    private ViewUtils() {}

    public static View getRootView(Activity activity) {
        return AppEventUtility.getRootView(activity);
    }
}
