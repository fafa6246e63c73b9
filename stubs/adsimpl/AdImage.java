// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the SDK's NativeAd.Image
// (source = the image's URI).
package adsimpl;

import android.net.Uri;

import com.google.android.gms.ads.nativead.NativeAd;

public final class AdImage extends NativeAd.Image {
    public final Uri source;

    public AdImage(Uri source) {
        this.source = source;
    }
}
