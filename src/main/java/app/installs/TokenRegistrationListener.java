package app.installs;

import storage.InstallationEntry;
import tasks.ResultSource;

/**
 * Handles registered status.
 */
public class TokenRegistrationListener implements RegistrationListener {
  public final ResultSource<String> tokenListener;

  public TokenRegistrationListener(
          ResultSource<String> tokenListener) {
    this.tokenListener = tokenListener;
  }

  @Override
  public boolean handleState(InstallationEntry persistedInstallationEntry) {
    // Resolves only for status 3, unregistered or errored entries; any other state returns false
    // and sets no result.
    if (!(persistedInstallationEntry.getStatus() == 3
        || persistedInstallationEntry.isUnregistered()
        || persistedInstallationEntry.isErrored())) {
      return false;
    }
    // Completes with the installation id, not an auth token.
    tokenListener.setResult(persistedInstallationEntry.getInstallationId());
    return true;
  }

  @Override
  public boolean handleException(Exception e) {
    // Exceptions are never handled here; always reports false.
    return false;
  }
}
