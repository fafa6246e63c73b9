package permission;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Holds the screen that asks for the storage permissions and what to do when the user cancels the
 * request; the picker buttons ask for the permissions themselves.
 */
public final class PermissionRequester {
    public final Activity activity;
    public final DialogInterface.OnCancelListener cancelListener;

    public PermissionRequester(Activity activity, DialogInterface.OnCancelListener cancelListener) {
        this.activity = activity;
        this.cancelListener = cancelListener;
    }
}
