// Stand-in for Tenjin's com.tenjin.android.TenjinSDK (attribution service, not served). connect() records the app
// open locally (first open time and open count in SharedPreferences) and sends nothing.
package com.tenjin.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class TenjinSDK {
    private static TenjinSDK instance;

    private final Context context;
    private final String apiKey;

    private TenjinSDK(Context context, String apiKey) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.apiKey = apiKey;
    }

    public static synchronized TenjinSDK getInstance(Context context, String apiKey) {
        if (instance == null || !String.valueOf(instance.apiKey).equals(String.valueOf(apiKey))) {
            instance = new TenjinSDK(context, apiKey);
        }
        return instance;
    }

    public void connect() {
        SharedPreferences prefs = context.getSharedPreferences("tenjinInstallPreferences", Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        int opens = prefs.getInt("tenjinOpenCount", 0) + 1;
        SharedPreferences.Editor editor = prefs.edit().putInt("tenjinOpenCount", opens).putLong("tenjinLastOpen", now);
        if (!prefs.contains("tenjinFirstLaunchKey")) {
            editor.putLong("tenjinFirstLaunchKey", now);
        }
        editor.apply();
        Log.d("TenjinSDK", "connect: open " + opens);
    }
}
