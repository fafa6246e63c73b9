/*
 * Robolectric test that a native ad request through the Google Mobile Ads SDK, with
 * SearchAdLoadListener as its ad listener, ends in one failure log entry. The native ad handler
 * throws if reached, so any served ad fails the test. After the main looper runs, the
 * native_ads_search tag must hold exactly one "No fill." message.
 */
package app.home.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchAdLoadListenerTest {

    /** The my-packs native ads: no ad is served, so the app's listener logs the "no fill" and the list goes on. */
    @Test
    public void nativeAdRequestEndsInTheAppsFailureLog() {
        AdLoader loader = new AdLoader.Builder(RuntimeEnvironment.getApplication(), "native-unit")
                .forNativeAd(ad -> { throw new AssertionError("no ad is served"); })
                .withAdListener(new SearchAdLoadListener())
                .build();

        // Asks for three ads in one request, yet only one log line is expected.
        loader.loadAds(new AdRequest.Builder().build(), 3);
        shadowOf(Looper.getMainLooper()).idle();

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("native_ads_search");
        assertEquals(1, logs.size());
        assertEquals("No fill.", logs.get(0).msg);
    }
}
