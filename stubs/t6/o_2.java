// Stands in for com.facebook.appevents.AppEventsLoggerImpl under the code's name: o_2(context, appId, token) and
// g(event, value, params) = logEventImplicitly(event, value, params); hands on to the real class.
package t6;

import android.content.Context;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.appevents.AppEventsLoggerImpl;

public final class o_2 {
    private final AppEventsLoggerImpl logger;

    public o_2(Context context, String applicationId, AccessToken accessToken) {
        logger = new AppEventsLoggerImpl(context, applicationId, accessToken);
    }

    public void g(String eventName, Double valueToSum, Bundle parameters) {
        logger.logEventImplicitly(eventName, valueToSum, parameters);
    }
}
