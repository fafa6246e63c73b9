// Stand-in for a Firebase Auth internal (firebase-auth, not served): the request step that goes on with a fresh
// secure token (p); app/model/ActionHandler calls it once the token response came without an error.
package gb;

import kc.uc_2;
import kc.vd_2;
import kc.we_2;

public class z_2 {
    /** The last token handed on, with the callbacks it was handed with. */
    public we_2 token;
    public uc_2 callback;
    public vd_2 next;

    public static void p(z_2 step, we_2 token, Object user, Boolean isNewUser, uc_2 callback, vd_2 next) {
        step.token = token;
        step.callback = callback;
        step.next = next;
    }
}
