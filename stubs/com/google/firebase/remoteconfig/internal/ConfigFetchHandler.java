// Stand-in for com.google.firebase.remoteconfig.internal.ConfigFetchHandler (Firebase Remote Config): "fetches"
// the values from the local source: the asset remote_config.json, overridden by files/remote_config.json, each a
// flat JSON object of key -> value.
package com.google.firebase.remoteconfig.internal;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ConfigFetchHandler {
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 12 * 60 * 60;
    static final String SOURCE = "remote_config.json";

    private final Context context;

    public ConfigFetchHandler(Context context) {
        this.context = context;
    }

    /**
     * Reads the app's assets and files instead of the Remote Config backend, applies no
     * throttling, and returns the response directly, where the library's fetch returns a Task of
     * FetchResponse.
     */
    public FetchResponse fetch() {
        Map<String, String> values = new HashMap<>();
        try {
            try (InputStream in = context.getAssets().open(SOURCE)) {
                read(in, values);
            } catch (IOException noAsset) {
                // no values in the assets
            }
            File override = new File(context.getFilesDir(), SOURCE);
            if (override.isFile()) {
                try (InputStream in = new FileInputStream(override)) {
                    read(in, values);
                }
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Could not read " + SOURCE, e);
        }
        return new FetchResponse(values);
    }

    private static void read(InputStream in, Map<String, String> values) throws IOException, JSONException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        JSONObject json = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            values.put(key, String.valueOf(json.get(key)));
        }
    }

    public static class FetchResponse {
        private final Map<String, String> fetchedConfigs;

        FetchResponse(Map<String, String> fetchedConfigs) {
            this.fetchedConfigs = fetchedConfigs;
        }

        public Map<String, String> getFetchedConfigs() {
            return fetchedConfigs;
        }
    }
}
