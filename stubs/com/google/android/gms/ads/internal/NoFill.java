// Stand-in for Google Mobile Ads (play-services-ads, not served): the part of the SDK that answers a load.
// No ad service is rebuilt, so every load ends in "no fill", delivered on the main looper as the SDK does.
package com.google.android.gms.ads.internal;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;

public final class NoFill {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private NoFill() {}

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void deliver(AdLoadCallback<?> callback) {
        if (callback == null) throw new IllegalArgumentException("LoadCallback cannot be null.");
        post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }
}
