// Stand-in for Facebook's com.facebook.login.DeviceAuthDialog under the code's short name (the host of its
// confirmation dialog's "continue as someone else" button): getView(b) is the protected initializeContentView(b),
// dialog the dialog onCreateDialog made (getDialog()), pendingEvent the private request startLogin was given, and
// handleResult(e) startLogin(e's request).
package dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.facebook.login.DeviceAuthDialog;
import com.facebook.login.LoginClient;

public class DialogViewHost extends DeviceAuthDialog {
    public Dialog dialog;
    public DialogEvents.Event pendingEvent;

    public View getView(boolean isSmartLogin) {
        return initializeContentView(isSmartLogin);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        return dialog;
    }

    @Override
    public void startLogin(LoginClient.Request request) {
        pendingEvent = new DialogEvents.Event(request);
        super.startLogin(request);
    }

    public void handleResult(DialogEvents.Event event) {
        startLogin(event.request);
    }
}
