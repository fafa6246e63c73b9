package app.cropping;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Shared stateless listener that only logs success; the Void result is ignored.
 */
public final class DownloadCountLogger implements OnSuccessListener {
    public static final DownloadCountLogger instance = new DownloadCountLogger();

    @Override
    public final void onSuccess(Object obj) {
        Void it = (Void) obj;
        Log.d("addDownloadCount_User", "success");
    }
}
