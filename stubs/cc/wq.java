// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): native ad options as an ad
// loader builder takes them.
package cc;

import com.google.android.gms.ads.nativead.NativeAdOptions;

public final class wq {
    public final int version;
    public final boolean returnUrlsForImageAssets;
    public final int imageOrientation;
    public final boolean requestMultipleImages;
    public final int adChoicesPlacement;
    public final Object videoOptions;
    public final boolean customMuteThisAdRequested;
    public final int mediaAspectRatio;

    public wq(int version, boolean returnUrlsForImageAssets, int imageOrientation, boolean requestMultipleImages,
              int adChoicesPlacement, Object videoOptions, boolean customMuteThisAdRequested, int mediaAspectRatio) {
        this.version = version;
        this.returnUrlsForImageAssets = returnUrlsForImageAssets;
        this.imageOrientation = imageOrientation;
        this.requestMultipleImages = requestMultipleImages;
        this.adChoicesPlacement = adChoicesPlacement;
        this.videoOptions = videoOptions;
        this.customMuteThisAdRequested = customMuteThisAdRequested;
        this.mediaAspectRatio = mediaAspectRatio;
    }

    public wq(NativeAdOptions options) {
        this(4, false, -1, false, options.getAdChoicesPlacement(), null, options.isCustomMuteThisAdRequested(), 1);
    }
}
