// Stand-in for play-services-basement's com.google.android.gms.common.internal.Preconditions under the name
// app/net/DispatchRunnable gives it (checks.ArgChecks): the call goes to the real class.
package checks;

import com.google.android.gms.common.internal.Preconditions;

public final class ArgChecks {
    private ArgChecks() {}

    public static String checkNotEmpty(String value) {
        return Preconditions.checkNotEmpty(value);
    }
}
