// Stand-in under the code's name for Facebook's SensitiveUserDataUtils (served): a view is ignored when it holds
// sensitive user data (isSensitiveUserData).
package app.viewfilter;

import android.view.View;

import com.facebook.appevents.codeless.internal.SensitiveUserDataUtils;

public final class ViewFilter {
    private ViewFilter() {}

    public static boolean isIgnored(View view) {
        return SensitiveUserDataUtils.isSensitiveUserData(view);
    }
}
