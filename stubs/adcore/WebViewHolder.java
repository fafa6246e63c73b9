// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): holds an ad's web view until destroyed.
package adcore;

import android.webkit.WebView;

public class WebViewHolder {
    private WebView webView;

    public WebViewHolder(WebView webView) {
        this.webView = webView;
    }

    public void destroy() {
        WebView w = webView;
        webView = null;
        if (w != null) w.destroy();
    }
}
