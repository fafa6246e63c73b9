// Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging): gives this
// installation's registration token (made once and kept in the app's SharedPreferences).
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.internal.StandInState;

import java.security.SecureRandom;

public class FirebaseMessaging {
    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";
    private final SharedPreferences prefs;

    private FirebaseMessaging(Context context) {
        this.prefs = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
    }

    public static synchronized FirebaseMessaging getInstance() {
        return StandInState.get("messaging", () -> new FirebaseMessaging(StandInState.context()));
    }

    public static synchronized FirebaseMessaging getInstance(FirebaseApp app) {
        return getInstance();
    }

    public synchronized Task<String> getToken() {
        String token = prefs.getString("token", null);
        if (token == null) {
            SecureRandom random = new SecureRandom();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 22; i++) sb.append(ALPHABET.charAt(random.nextInt(ALPHABET.length())));
            sb.append(":APA91b");
            for (int i = 0; i < 134; i++) sb.append(ALPHABET.charAt(random.nextInt(ALPHABET.length())));
            token = sb.toString();
            prefs.edit().putString("token", token).apply();
        }
        return Tasks.forResult(token);
    }
}
