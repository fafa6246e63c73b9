// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the future result of one HTTP request
// made through Volley: the body on success, the error on failure.
package app.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import adcore.ResultCallback;
import ads.ObservableFuture;

public final class ResponseHandler extends ObservableFuture<String> implements ResultCallback, Response.ErrorListener {
    @Override
    public void onResult(String body) {
        set(body);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        setException(error);
    }
}
