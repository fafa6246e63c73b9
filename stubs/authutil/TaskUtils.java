// Stand-in for a Firebase Auth internal (firebase-auth, not served): turns a backend error code into a Status
// (statusFromErrorCode) (app/keyframe/DependencyFactory).
package authutil;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public final class TaskUtils {
    private TaskUtils() {}

    public static Status statusFromErrorCode(String errorCode) {
        return new Status(CommonStatusCodes.ERROR, errorCode);
    }
}
