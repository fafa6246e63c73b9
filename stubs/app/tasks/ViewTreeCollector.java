// Stand-in under the code's name for Facebook's view-hierarchy helpers (served): getAllChildren =
// SuggestedEventViewHierarchy.getAllClickableViews, getTextOfView = getTextOfViewRecursively.
package app.tasks;

import android.view.View;

import com.facebook.appevents.suggestedevents.SuggestedEventViewHierarchy;

import java.util.List;

public final class ViewTreeCollector {
    public static final ViewTreeCollector INSTANCE = new ViewTreeCollector();

    private ViewTreeCollector() {}

    public static List<View> getAllChildren(View root) {
        return SuggestedEventViewHierarchy.getAllClickableViews(root);
    }

    public static String getTextOfView(View view) {
        return SuggestedEventViewHierarchy.getTextOfViewRecursively(view);
    }
}
