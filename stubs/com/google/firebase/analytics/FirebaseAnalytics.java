// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Google Analytics for Firebase): keeps the user id
// and writes each event to the log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.internal.StandInState;

public final class FirebaseAnalytics {
    private static final String TAG = "FA";
    private String userId;

    private FirebaseAnalytics() {}

    public static FirebaseAnalytics getInstance(Context context) {
        return StandInState.get("analytics", FirebaseAnalytics::new);
    }

    public void setUserId(String id) {
        this.userId = id;
    }

    public void logEvent(String name, Bundle params) {
        Log.i(TAG, "Logging event: name=" + name + ", userId=" + userId + ", params=" + params);
    }
}
