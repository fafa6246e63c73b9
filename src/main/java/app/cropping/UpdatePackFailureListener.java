/*
 * Logs any failure passed by a Google Play services task as a warning under the updatePack tag;
 * one shared instance serves every caller.
 */
package app.cropping;

import com.google.android.gms.tasks.OnFailureListener;
import kotlin.jvm.internal.Intrinsics;

import android.util.Log;



public final class UpdatePackFailureListener implements OnFailureListener {

  public static final UpdatePackFailureListener INSTANCE = new UpdatePackFailureListener();

  @Override
  public final void onFailure(Exception exception) {
    Intrinsics.checkNotNullParameter(exception, "it");
    Log.w("updatePack", exception);
  }
}
