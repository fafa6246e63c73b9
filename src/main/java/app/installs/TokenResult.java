/*
 * AutoValue value type for a token string with its expiration and creation times.
 */
package app.installs;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class TokenResult {

  public abstract String getToken();

  public abstract long getExpirationTime();

  public abstract long getCreationTime();

}
