/*
 * Deprecated request holder whose constructor accepts targeting values and discards every one, so
 * instances carry no state.
 */
package app.ads2;

import android.location.Location;

import androidx.annotation.RecentlyNonNull;

import java.util.Date;
import java.util.Set;

@Deprecated
public class LegacyAdRequest {
    public LegacyAdRequest(@RecentlyNonNull Date birthday, @RecentlyNonNull int gender,
                           @RecentlyNonNull Set keywords,
                           boolean isTesting, @RecentlyNonNull Location location) {
    }
}
