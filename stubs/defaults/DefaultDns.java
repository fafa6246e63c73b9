// Stands in for OkHttp's default (Dns.SYSTEM, okhttp3.DnsSystem) under the name net.jalvovia.CallFactory
// gives it: the renamed method newCall runs the request on a plain OkHttpClient.
package defaults;

import java.io.IOException;
import java.io.UncheckedIOException;

import net.jalvovia.CallFactory;
import net.jalvovia.CallOptions;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DefaultDns implements CallFactory {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    @Override
    public Response newCall(Request request, CallOptions options) {
        try {
            return CLIENT.newCall(request).execute();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
