/*
 * Dialog button handler that opens the stored url through a view intent started from HomeActivity.
 */
package app.home.callbacks;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.obretia.minovan.ui.home.HomeActivity;

import checks.Preconditions;

public final class OpenUrlClickListener implements DialogInterface.OnClickListener {
    public final String url;
    public final HomeActivity activity;

    public OpenUrlClickListener(String url, HomeActivity activity) {
        this.url = url;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String url = this.url;
        Activity this$0 = this.activity;
        int i = HomeActivity.CLASS_INIT;
        Preconditions.checkNotNullParameter(this$0, "this$0");
        // The dialog and button index are ignored, so every button wired to this listener opens
        // the same url.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK starts the viewer in its own task rather than on top of the home activity's.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this$0.startActivity(intent);
    }
}
