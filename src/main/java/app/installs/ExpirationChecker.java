package app.installs;

import android.text.TextUtils;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import storage.InstallationEntry;
import time.WallClock;

/**
 * Checks whether a stored token is missing or about to expire.
 */
public final class ExpirationChecker {

  /**
   * 3600 seconds of margin before the real expiry.
   */
  public static final long EXPIRATION_WINDOW_SECONDS = TimeUnit.HOURS.toSeconds(1);

  /**
   * Id pattern.
   */
  public static final Pattern VALID_ID_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");

  public final WallClock clock;

  public ExpirationChecker(WallClock clock) {
    this.clock = clock;
  }

  /**
   * @param persistedInstallationEntry input object containing the information we want to verify.
   * @return true if the token is missing or expires within the expiration window.
   */
  public boolean isExpired(InstallationEntry persistedInstallationEntry) {
    // A null or empty token counts as expired.
    if (TextUtils.isEmpty(persistedInstallationEntry.getAuthToken())) {
      return true;
    }

    long expiresInSeconds = persistedInstallationEntry.getExpiresInSecs();

    long tokenExpirationTimeInSeconds =
        persistedInstallationEntry.getTokenCreationTimestamp() + expiresInSeconds;

    // A token counts as expired an hour early. For example, if it was created at 1000 with
    // expiresIn 7200, it expires at 8200 and is treated as expired once now passes 4600.
    long expirationTimeBuffer = currentTimeSeconds() + EXPIRATION_WINDOW_SECONDS;

    return tokenExpirationTimeInSeconds < expirationTimeBuffer;
  }

  public static ExpirationChecker instance;

  /**
   * Creates the shared clock and checker on first call; later calls return the same checker.
   */
  public static ExpirationChecker getInstance() {
    if (WallClock.instance == null) {
      WallClock.instance = new WallClock();
    }
    WallClock clock = WallClock.instance;
    if (instance == null) {
      instance = new ExpirationChecker(clock);
    }
    return instance;
  }

  public long currentTimeMillis() {
    Objects.requireNonNull(clock);
    return System.currentTimeMillis();
  }

  public long currentTimeSeconds() {
    // Truncates, so 1999 ms gives 1 s.
    return TimeUnit.MILLISECONDS.toSeconds(currentTimeMillis());
  }

}
