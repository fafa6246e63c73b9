/*
 * Sends a Volley request with an optional raw byte body and optional headers, and decodes the
 * response bytes into a String using the charset parameter of the Content-Type header. Volley
 * calls parseNetworkResponse first to build the string and its cache entry. deliverResponse then
 * passes that string to the listener, and after that to the ResultCallback held in errorListener,
 * which it reads under lock.
 */
package app.net;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import adcore.ResultCallback;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

public final class ByteArrayRequest extends Request {
    public final byte[] body;
    public final Map headers;
    public final Response.Listener listener;
    /**
     * Guards the read of errorListener in deliverResponse.
     */
    public final Object lock = new Object();
    public final ResponseHandler errorListener;

    public ByteArrayRequest(int method, String url, ResponseHandler request, Response.ErrorListener retryPolicy, byte[] body, Map headers, Response.Listener listener) {
        super(method, url, retryPolicy);
        this.body = body;
        this.headers = headers;
        this.listener = listener;
        this.errorListener = request;
    }

    @Override
    public final Map<String, String> getHeaders() {
        // An empty map takes the place of a null headers map, so callers always receive a map.
        return this.headers == null ? Collections.emptyMap() : this.headers;
    }

    @Override
    public final Response parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            byte[] data = response.data;
            Map headers = response.headers;
            // Used when there are no headers, no Content-Type header, or no charset parameter.
            String charSet = "ISO-8859-1";
            if (headers != null) {
                String contentType = (String) headers.get("Content-Type");
                if (contentType != null) {
                    // Example: "text/html; charset=UTF-8" splits into "text/html" and "
                    // charset=UTF-8". Index 0 is the media type, so the loop starts at 1. The
                    // trimmed "charset=UTF-8" gives key "charset" and value "UTF-8". The key match
                    // is case-sensitive.
                    String[] sections = contentType.split(";", 0);
                    for (int i = 1; i < sections.length; i++) {
                        String[] check = sections[i].trim().split("=", 0);
                        // Parameters that do not split into exactly one key and one value are
                        // skipped.
                        if (check.length == 2) {
                            String key = check[0];
                            String value = check[1];
                            if (key.equals("charset")) {
                                charSet = value;
                                break;
                            }
                        }
                    }
                }
            }
            parsed = new String(data, charSet);
        } catch (UnsupportedEncodingException e) {
            byte[] data = response.data;
            // An unrecognised charset name falls back to the platform default charset.
            parsed = new String(data);
        }
        // The cache entry is built from the response headers and returned with the decoded string.
        Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
        return Response.success(parsed, cacheEntry);
    }

    @Override
    public final void deliverResponse(Object obj) {
        String response = (String) obj;
        listener.onResponse(response);
        ResultCallback request;
        synchronized (lock) {
            request = errorListener;
        }
        // The listener always runs before the callback. The callback reference is read under lock,
        // but the call itself is made outside it.
        request.onResult(response);
    }

    @Override
    public final byte[] getBody() {
        return body == null ? null : body;
    }
}
