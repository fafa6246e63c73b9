// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): hands a loaded native ad to the
// listener of its format (app.bridge.DispatchRunnable kind 8), after noting the ad's provider.
package ads;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

public final class NativeAdNotifier {
    public final NativeAdInfo adInfo;
    public final NativeAdListeners listeners;
    public final Provider<Object> appInstallAdSource;
    public final Provider<Object> contentAdSource;
    public final Provider<Object> customTemplateAdSource;
    public final Provider<Object> unifiedAdSource;
    public final Provider<Object> instreamAdSource;
    /** Providers noted for the ad, with whether each served it. */
    public final Map<String, Boolean> providers = new HashMap<>();

    public NativeAdNotifier(NativeAdInfo adInfo, NativeAdListeners listeners, Provider<Object> appInstallAdSource,
                            Provider<Object> contentAdSource, Provider<Object> customTemplateAdSource,
                            Provider<Object> unifiedAdSource, Provider<Object> instreamAdSource) {
        this.adInfo = adInfo;
        this.listeners = listeners;
        this.appInstallAdSource = appInstallAdSource;
        this.contentAdSource = contentAdSource;
        this.customTemplateAdSource = customTemplateAdSource;
        this.unifiedAdSource = unifiedAdSource;
        this.instreamAdSource = instreamAdSource;
    }

    public void markProvider(String provider, boolean served) {
        synchronized (providers) {
            providers.put(provider, served);
        }
    }
}
