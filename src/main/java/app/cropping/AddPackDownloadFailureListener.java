package app.cropping;

import android.util.Log;

import checks.Preconditions;

import tasks.FailureListener;

/**
 * Shared stateless listener. A failed pack download count update is only logged, under tag
 * addDownloadCount_Pack.
 */
public final class AddPackDownloadFailureListener implements FailureListener {

  public static final AddPackDownloadFailureListener INSTANCE = new AddPackDownloadFailureListener();

  @Override
  public final void onFailure(Exception exception) {
    Preconditions.checkNotNullParameter(exception, "it");
    Log.w("addDownloadCount_Pack", exception);
  }
}
