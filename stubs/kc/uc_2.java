// Stand-in for a Firebase Auth internal (firebase-auth, not served): the caller's callback: c = a backend
// error, d = a failure status.
package kc;

import com.google.android.gms.common.api.Status;

public interface uc_2 {
    void c(lb_2 error);

    void d(Status status);
}
