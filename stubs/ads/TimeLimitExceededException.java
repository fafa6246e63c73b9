// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the failure of a future that timed
// out (shaded Guava).
package ads;

import java.util.concurrent.TimeoutException;

public final class TimeLimitExceededException extends TimeoutException {
    public TimeLimitExceededException(String message) {
        super(message);
    }
}
