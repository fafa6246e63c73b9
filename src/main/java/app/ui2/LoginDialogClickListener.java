package app.ui2;

import android.content.DialogInterface;

import loginwidget.LoginButton;

import checks.Preconditions;

import crash.CrashHandler;

import com.facebook.login.LoginManager;

/**
 * Logs the stored LoginManager out when the dialog is clicked, whatever button or dialog reported
 * the click.
 */
public final class LoginDialogClickListener implements DialogInterface.OnClickListener {
            public final LoginManager loginManager;

    public LoginDialogClickListener(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

            @Override
            public final void onClick(DialogInterface dialog, int which) {
                LoginManager loginManager = this.loginManager;
                // The click logs out only when CrashHandler hasn't disabled LoginButton.b_2. Any
                // throwable from logOut goes to CrashHandler instead of the dialog.
                boolean isDisabled = CrashHandler.isDisabled(LoginButton.b_2.class);
                if (!isDisabled) {
                    try {
                        // A null manager fails this check, and the catch below hands that failure
                        // to CrashHandler as well.
                        Preconditions.checkNotNullParameter(loginManager, "$loginManager");
                        loginManager.logOut();
                    } catch (Throwable th) {
                        CrashHandler.handleThrowable(th, LoginButton.b_2.class);
                    }
                }
            }
}
