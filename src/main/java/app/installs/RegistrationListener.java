package app.installs;

import storage.InstallationEntry;

/**
 * Handles registered status.
 */
public interface RegistrationListener {
  /**
   * Returns whether this entry's state was handled.
   */
  boolean handleState(InstallationEntry persistedInstallationEntry);


  /**
   * Returns whether the exception was handled.
   */
  boolean handleException(Exception e);
}
