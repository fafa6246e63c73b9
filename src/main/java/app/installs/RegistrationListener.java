/*
 * Callback contract for reacting to an installation entry's state or to an exception.
 */
package app.installs;

import com.google.firebase.installations.local.PersistedInstallationEntry;

/**
 * Handles registered status.
 */
public interface RegistrationListener {
  boolean handleState(PersistedInstallationEntry persistedInstallationEntry);


  boolean handleException(Exception e);
}
