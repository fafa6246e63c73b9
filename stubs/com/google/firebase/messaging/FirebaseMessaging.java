// Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging): gives this
// installation's registration token (made once and kept in the app's SharedPreferences) and delivers a message sent
// to that token to the app's messaging service (the manifest's service for com.google.firebase.MESSAGING_EVENT), on
// a worker thread as the real SDK does; a message for any other token reaches no device here.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.internal.StandInState;

import java.security.SecureRandom;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseMessaging {
    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";
    private static final Executor DELIVERY = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "Firebase-Messaging-Intent-Handle");
        thread.setDaemon(true);
        return thread;
    });
    private final Context context;
    private final SharedPreferences prefs;

    private FirebaseMessaging(Context context) {
        this.context = context;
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

    /** Sends the message to the device whose token is its destination. */
    public void send(RemoteMessage message) {
        if (!getToken().getResult().equals(message.getTo())) return;
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        for (ResolveInfo info : context.getPackageManager().queryIntentServices(event, 0)) {
            DELIVERY.execute(() -> {
                try {
                    FirebaseMessagingService service = (FirebaseMessagingService)
                            Class.forName(info.serviceInfo.name).getDeclaredConstructor().newInstance();
                    service.attach(context);
                    service.onCreate();
                    service.onMessageReceived(message);
                    service.onDestroy();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Can't create " + info.serviceInfo.name, e);
                }
            });
        }
    }
}
