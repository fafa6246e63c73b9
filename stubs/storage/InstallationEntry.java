// Stand-in for firebase-installations' com.google.firebase.installations.local.PersistedInstallationEntry under the
// code's short name: holds the real entry and hands on to it (getTokenCreationTimestamp = getTokenCreationEpochInSecs).
package storage;

import com.google.firebase.installations.local.PersistedInstallationEntry;

public final class InstallationEntry {
    public final PersistedInstallationEntry entry;

    public InstallationEntry(PersistedInstallationEntry entry) {
        this.entry = entry;
    }

    public String getAuthToken() {
        return entry.getAuthToken();
    }

    public long getExpiresInSecs() {
        return entry.getExpiresInSecs();
    }

    public long getTokenCreationTimestamp() {
        return entry.getTokenCreationEpochInSecs();
    }
}
