/*
 * Robolectric tests for two ad pieces. The first is the interstitial load listener, which reports
 * through an AdNetworkListener. The second is the native-ad snapshot NativeAdData. The first test
 * starts a real SDK interstitial load, runs the main looper, and checks that the failure reaches
 * the wrapped AdListener as no fill while the adapter keeps no ad. The second gives NativeAdImpl a
 * delegate with one throwing getter and a negative star rating, then checks which snapshot fields
 * end up empty.
 */
package app.ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.dynamic.IObjectWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adsimpl.AdImage;
import adsimpl.NativeAdDelegate;
import adsimpl.NativeAdImpl;
import adsimpl.VideoControllerDelegate;
import app.adnet.AdNetworkListener;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdsPiecesTest {

    /** The SDK adapter's interstitial load: no ad is served, so the mediation listener hears "no fill". */
    @Test
    public void interstitialLoadThroughTheAdapterEndsInNoFill() {
        List<LoadAdError> errors = new ArrayList<>();
        AbstractAdViewAdapter adapter = new AbstractAdViewAdapter() { };
        // The AdListener only collects failures, so the list shows how many reached the app and
        // with which code.
        AdNetworkListener listener = new AdNetworkListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                errors.add(error);
            }
        });
        InterstitialAd.load(RuntimeEnvironment.getApplication(), "unit", new AdRequest.Builder().build(),
                new InterstitialLoadListener(adapter, listener));
        // Nothing is reported before the main looper runs, so the result is delivered later, not
        // during the load call.
        assertEquals(0, errors.size());

        // Running the queued main-thread tasks delivers the load result.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, errors.size());
        assertEquals(AdRequest.ERROR_CODE_NO_FILL, errors.get(0).getCode());
        // After a failed load the adapter holds no interstitial.
        assertNull(adapter.mInterstitialAd);
    }

    /** The native-ad mapper keeps what it could read: a failing getter leaves only its own field empty. */
    @Test
    public void nativeAdSnapshotSkipsFailedFieldsAndMissingRating() {
        AdImage icon = new AdImage(null);
        NativeAdImpl ad = new NativeAdImpl(new NativeAdDelegate() {
            public String getHeadline() { return "Headline"; }
            // getBody throws, so the snapshot's body must be null while the other text fields are
            // kept.
            public String getBody() throws RemoteException { throw new RemoteException("gone"); }
            public String getCallToAction() { return "Install"; }
            public String getAdvertiser() { return "Maker"; }
            public String getStore() { return "Store"; }
            public String getPrice() { return "Free"; }
            // A negative rating is taken as no rating, so starRating is null.
            public double getStarRating() { return -1.0; }
            public IObjectWrapper getMediaView() { return null; }
            public VideoControllerDelegate getVideoController() { return null; }
        }, Collections.emptyList(), icon, null);

        NativeAdData data = new NativeAdData(ad);

        assertEquals("Headline", data.headline);
        assertNull(data.body);
        assertEquals("Install", data.callToAction);
        assertNull(data.starRating);
        assertNull(data.mediaView);
        // The icon and video controller are the same objects the ad holds, as assertSame checks.
        assertSame(icon, data.icon);
        assertSame(ad.videoController, data.videoController);
    }
}
