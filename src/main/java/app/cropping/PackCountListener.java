/*
 * Success callback with two shared instances, selected by type. ADD_DOWNLOAD_COUNT (0) only logs,
 * while PACK_COUNT (1), like any non-zero type, passes the result on.
 */
package app.cropping;

import com.google.android.gms.tasks.OnSuccessListener;

import android.util.Log;

public final class PackCountListener implements OnSuccessListener {
    public static final PackCountListener ADD_DOWNLOAD_COUNT = new PackCountListener(0);
    public static final PackCountListener PACK_COUNT = new PackCountListener(1);
    public final int type;

    public PackCountListener(int type) {
        this.type = type;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (type) {
            case 0:
                {
                    Log.d("addDownloadCount_Pack", "success");
                    return;
                }
            // Non-zero types cast the result to dj.c_2 and call b on it; a result of another type
            // throws ClassCastException.
            default:
                ((dj.c_2) result).b();
                return;
        }
    }
}
