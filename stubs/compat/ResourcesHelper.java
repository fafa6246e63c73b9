// Stand-in under the code's name for androidx.core's ContextCompat internals (served; its lock and Api21Impl are
// private): LOCK, and Api.getDrawable, which hands on to ContextCompat.getDrawable.
package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class ResourcesHelper {
    public static final Object LOCK = new Object();

    private ResourcesHelper() {}

    public static final class Api {
        private Api() {}

        public static Drawable getDrawable(Context context, int id) {
            return ContextCompat.getDrawable(context, id);
        }
    }
}
