/*
 * Shared success listener that only writes a debug log line when a download-count update succeeds.
 */
package app.cropping;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

public final class DownloadCountLogger implements OnSuccessListener<Void> {
    public static final DownloadCountLogger instance = new DownloadCountLogger();

    @Override
    public final void onSuccess(Void obj) {
        Void it = (Void) obj;
        Log.d("addDownloadCount_User", "success");
    }
}
