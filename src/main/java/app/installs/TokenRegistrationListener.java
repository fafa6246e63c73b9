/*
 * Completes a String task with the installation id once the persisted entry reaches a final state.
 * Exceptions are ignored.
 */
package app.installs;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.installations.local.PersistedInstallationEntry;

/**
 * Handles registered status.
 */
public class TokenRegistrationListener implements RegistrationListener {
  public final TaskCompletionSource<String> tokenListener;

  public TokenRegistrationListener(
          TaskCompletionSource<String> tokenListener) {
    this.tokenListener = tokenListener;
  }

  @Override
  public boolean handleState(PersistedInstallationEntry persistedInstallationEntry) {
    // Only registered, unregistered or errored entries complete the task. Any other state returns
    // false and leaves the task pending.
    if (!(persistedInstallationEntry.isRegistered()
        || persistedInstallationEntry.isUnregistered()
        || persistedInstallationEntry.isErrored())) {
      return false;
    }
    // trySetResult does nothing if the task is already complete, so repeated final states are
    // harmless.
    tokenListener.trySetResult(persistedInstallationEntry.getFirebaseInstallationId());
    return true;
  }

  @Override
  public boolean handleException(Exception e) {
    // Never fails the task; the exception is reported as not handled.
    return false;
  }
}
