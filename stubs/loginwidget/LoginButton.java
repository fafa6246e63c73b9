// Stand-in for Facebook's com.facebook.login.widget.LoginButton under the code's short name: b_2 is its protected
// inner LoginClickListener (the key the logout dialog's click gives the crash shield), which no outside name reaches.
package loginwidget;

import android.content.Context;

public class LoginButton extends com.facebook.login.widget.LoginButton {
    public LoginButton(Context context) {
        super(context);
    }

    public class b_2 extends LoginClickListener {
    }
}
