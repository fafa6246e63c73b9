// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the SDK's NativeAd.Image
// (source = the image's URI).
package adsimpl;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.nativead.NativeAd;

public final class AdImage extends NativeAd.Image {
    public final Drawable drawable;
    public final Uri source;
    public final double scale;

    public AdImage(Drawable drawable, Uri source, double scale) {
        this.drawable = drawable;
        this.source = source;
        this.scale = scale;
    }

    @Override public Drawable getDrawable() { return drawable; }

    @Override public Uri getUri() { return source; }

    @Override public double getScale() { return scale; }
}
