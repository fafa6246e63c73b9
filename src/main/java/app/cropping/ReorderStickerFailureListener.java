/*
 * Logs a fixed error message under the reorder_sticker tag for any failed task; the exception is
 * only checked for null and is not written to the log.
 */
package app.cropping;

import com.google.android.gms.tasks.OnFailureListener;
import kotlin.jvm.internal.Intrinsics;

import android.util.Log;



public final class ReorderStickerFailureListener  implements OnFailureListener {

  public static final ReorderStickerFailureListener INSTANCE = new ReorderStickerFailureListener();

  @Override
  public final void onFailure(Exception exception) {
    Intrinsics.checkNotNullParameter(exception, "it");
    Log.e("reorder_sticker", "failed reorder sticker");
  }
}
