package app.cropping;

import android.util.Log;

import checks.Preconditions;

import tasks.FailureListener;

/**
 * Shared stateless listener. A failed pack update is only logged, under tag updatePack.
 */
public final class UpdatePackFailureListener implements FailureListener {

  public static final UpdatePackFailureListener INSTANCE = new UpdatePackFailureListener();

  @Override
  public final void onFailure(Exception exception) {
    Preconditions.checkNotNullParameter(exception, "it");
    Log.w("updatePack", exception);
  }
}
