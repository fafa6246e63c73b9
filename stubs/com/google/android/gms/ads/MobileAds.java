// Stand-in for Google Mobile Ads (play-services-ads, not served): com.google.android.gms.ads.MobileAds.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import cc.on;

public class MobileAds {
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    private MobileAds() {}

    /** Initialises through the settings manager that StickerApp also drives (cc.on). */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        on.a().initialize(context, listener);
    }
}
