// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): told of an AdError.
package cb;

import com.google.android.gms.ads.AdError;

public interface d_2 {
    void f(AdError error);
}
