// Stand-in for a Firebase Auth internal (firebase-auth, not served): turns a backend error code into a Status
// (I); app/model/ActionHandler hands it to the caller's callback.
package f7;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public final class a_2 {
    private a_2() {}

    public static Status I(String errorCode) {
        return new Status(CommonStatusCodes.ERROR, errorCode);
    }
}
