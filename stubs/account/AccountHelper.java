// Stand-in for a Firebase Auth internal (firebase-auth, not served): the account helper and the options it
// sends requests with.
package account;

public class AccountHelper {
    public final Object options;

    public AccountHelper(Object options) {
        this.options = options;
    }
}
