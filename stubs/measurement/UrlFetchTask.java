// Stand-in for a Google Analytics for Firebase internal (play-services-measurement, not served as such): fetches a URL on the worker thread
// and hands the status, body and headers to its callback.
package measurement;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class UrlFetchTask implements Runnable {
    public interface Callback {
        void onFetched(String appId, int status, Throwable error, byte[] body, Map<String, List<String>> headers);
    }

    private final NetworkManager network;
    private final String appId;
    private final URL url;
    private final Callback callback;

    public UrlFetchTask(NetworkManager network, String appId, URL url, Callback callback) {
        this.network = network;
        this.appId = appId;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        int status = 0;
        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(61000);
            connection.setInstanceFollowRedirects(false);
            connection.setDoInput(true);
            status = connection.getResponseCode();
            Map<String, List<String>> headers = connection.getHeaderFields();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buf = new byte[1024];
                int n;
                while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            }
            callback.onFetched(appId, status, null, out.toByteArray(), headers);
        } catch (IOException e) {
            callback.onFetched(appId, status, e, null, null);
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
