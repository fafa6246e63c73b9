// Stand-in under the code's name for datatransport's CctTransportBackend as its request sender reads it: Request =
// HttpRequest (url, apiKey, body), Response = HttpResponse (code, redirect, nextRequestMillis).
package transport;

import batch.BatchedRequest;
import encoding.RequestEncoder;

import java.net.URL;

public class UploadBackend {
    public int readTimeout = 40000;
    public RequestEncoder encoder = new json.JsonRequestEncoder();

    public static final class Request {
        public final URL url;
        public final BatchedRequest body;
        public final String apiKey;

        public Request(URL url, BatchedRequest body, String apiKey) {
            this.url = url;
            this.body = body;
            this.apiKey = apiKey;
        }
    }

    public static final class Response {
        public final int code;
        public final URL redirectUrl;
        public final long nextRequestMillis;

        public Response(int code, URL redirectUrl, long nextRequestMillis) {
            this.code = code;
            this.redirectUrl = redirectUrl;
            this.nextRequestMillis = nextRequestMillis;
        }
    }
}
