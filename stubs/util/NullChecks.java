// Stand-in for kotlin.jvm.internal.Intrinsics under the name app/net/DispatchRunnable gives it
// (util.NullChecks): the call goes to Intrinsics.
package util;

import kotlin.jvm.internal.Intrinsics;

public final class NullChecks {
    private NullChecks() {}

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }
}
