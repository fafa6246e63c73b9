// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): holds an ad's web view and fires MRAID
// events into its page.
package ads;

import org.json.JSONObject;

public interface WebViewHolder {
    void dispatchEvent(String event, JSONObject data);
}
