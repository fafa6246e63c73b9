// Stand-in for Google Mobile Ads (play-services-ads, not served):
// com.google.android.gms.ads.nativead.NativeAdOptions.
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {
    public static final int ADCHOICES_TOP_LEFT = 0;
    public static final int ADCHOICES_TOP_RIGHT = 1;
    public static final int ADCHOICES_BOTTOM_RIGHT = 2;
    public static final int ADCHOICES_BOTTOM_LEFT = 3;

    public static final int NATIVE_MEDIA_ASPECT_RATIO_UNKNOWN = 0;
    public static final int NATIVE_MEDIA_ASPECT_RATIO_ANY = 1;

    private final boolean returnUrlsForImageAssets;
    private final int mediaAspectRatio;
    private final boolean requestMultipleImages;
    private final int adChoicesPlacement;
    private final boolean customMuteThisAdRequested;

    private NativeAdOptions(Builder b) {
        returnUrlsForImageAssets = b.returnUrlsForImageAssets;
        mediaAspectRatio = b.mediaAspectRatio;
        requestMultipleImages = b.requestMultipleImages;
        adChoicesPlacement = b.adChoicesPlacement;
        customMuteThisAdRequested = b.customMuteThisAdRequested;
    }

    public boolean shouldReturnUrlsForImageAssets() { return returnUrlsForImageAssets; }

    public int getMediaAspectRatio() { return mediaAspectRatio; }

    public boolean shouldRequestMultipleImages() { return requestMultipleImages; }

    public int getAdChoicesPlacement() { return adChoicesPlacement; }

    public boolean isCustomMuteThisAdRequested() { return customMuteThisAdRequested; }

    public static final class Builder {
        boolean returnUrlsForImageAssets;
        int mediaAspectRatio = NATIVE_MEDIA_ASPECT_RATIO_ANY;
        boolean requestMultipleImages;
        int adChoicesPlacement = ADCHOICES_TOP_RIGHT;
        boolean customMuteThisAdRequested;

        public Builder setReturnUrlsForImageAssets(boolean value) { returnUrlsForImageAssets = value; return this; }

        public Builder setMediaAspectRatio(int value) { mediaAspectRatio = value; return this; }

        public Builder setRequestMultipleImages(boolean value) { requestMultipleImages = value; return this; }

        public Builder setAdChoicesPlacement(int value) { adChoicesPlacement = value; return this; }

        public Builder setRequestCustomMuteThisAd(boolean value) { customMuteThisAdRequested = value; return this; }

        public NativeAdOptions build() { return new NativeAdOptions(this); }
    }
}
