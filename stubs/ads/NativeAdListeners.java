// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the listeners an ad loader was given,
// one per native format (custom templates by template id).
package ads;

import java.util.HashMap;

public final class NativeAdListeners {
    public AppInstallAdListener appInstallListener;
    public ContentAdListener contentListener;
    public final HashMap<String, CustomTemplateListener> customListeners = new HashMap<>();
    public UnifiedAdListener unifiedListener;
    public InstreamAdListener instreamListener;
}
