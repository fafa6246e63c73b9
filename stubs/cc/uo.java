// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the SDK's flag registry.
// a(Context) loads the flag values the device holds (shared preferences "google_ads_flags").
package cc;

import android.content.Context;

public final class uo {
    /** Whether SDK initialisation (adapter set-up) runs in this session. */
    public static final po<Boolean> i3 = new po<>("gads:sdk_initialization:enabled", Boolean.TRUE);

    private uo() {}

    public static void a(Context context) {
        cl_2.d.c.load(context.getApplicationContext().getSharedPreferences("google_ads_flags", Context.MODE_PRIVATE));
    }
}
