/*
 * Supplies one shared, stateless listener for the Mobile Ads initialization callback, and the
 * reported InitializationStatus is ignored.
 */
package app.sticker.tasks;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class EmptyAppCallback implements OnInitializationCompleteListener {
    public static final EmptyAppCallback instance = new EmptyAppCallback();

    // Nothing needs to happen when the event arrives.
    @Override
    public final void onInitializationComplete(InitializationStatus app) {
    }
}
