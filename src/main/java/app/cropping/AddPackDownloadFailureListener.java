/*
 * Logs any failure passed by a Google Play services task as a warning under the
 * addDownloadCount_Pack tag; one shared instance serves every caller.
 */
package app.cropping;

import com.google.android.gms.tasks.OnFailureListener;
import kotlin.jvm.internal.Intrinsics;

import android.util.Log;



public final class AddPackDownloadFailureListener implements OnFailureListener {

  public static final AddPackDownloadFailureListener INSTANCE = new AddPackDownloadFailureListener();

  @Override
  public final void onFailure(Exception exception) {
    Intrinsics.checkNotNullParameter(exception, "it");
    Log.w("addDownloadCount_Pack", exception);
  }
}
