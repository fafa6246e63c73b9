// Stand-in for the login request DeviceAuthDialog keeps (com.facebook.login.LoginClient.Request) under the code's
// short name: Event carries the request startLogin was given.
package dialogs;

import com.facebook.login.LoginClient;

public final class DialogEvents {
    private DialogEvents() {}

    public static final class Event {
        public final LoginClient.Request request;

        public Event(LoginClient.Request request) {
            this.request = request;
        }
    }
}
