// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (Firebase Cloud Messaging): the base of the
// app's service declared for com.google.firebase.MESSAGING_EVENT; FirebaseMessaging.send creates it and hands it
// the messages for this installation's token.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    /** Gives the service its context, as Android does before onCreate. */
    void attach(Context base) {
        attachBaseContext(base);
    }
}
