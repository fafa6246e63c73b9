// Stand-in for Facebook's com.facebook.FacebookSdk under the code's short name: getContext() = getApplicationContext().
package sdk;

import android.content.Context;

import com.facebook.FacebookSdk;

public final class Response {
    public static final Response INSTANCE = new Response();

    private Response() {}

    public static Context getContext() {
        return FacebookSdk.getApplicationContext();
    }
}
