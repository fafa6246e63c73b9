// Stand-in for Facebook's com.facebook.login.DeviceAuthDialog under the code's short name (y7 = com.facebook.login):
// q() is its cancel button's click, the protected onCancel(), which no outside name reaches.
package y7;

import com.facebook.login.DeviceAuthDialog;

public class j_2 extends DeviceAuthDialog {
    public void q() {
        onCancel();
    }
}
