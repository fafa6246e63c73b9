// Stand-in for Google Mobile Ads (play-services-ads, not served):
// com.google.android.gms.ads.nativead.NativeAdOptions.
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {
    public static final int ADCHOICES_TOP_LEFT = 0;
    public static final int ADCHOICES_TOP_RIGHT = 1;

    private final int adChoicesPlacement;
    private final boolean customMuteThisAdRequested;

    private NativeAdOptions(Builder b) {
        adChoicesPlacement = b.adChoicesPlacement;
        customMuteThisAdRequested = b.customMuteThisAdRequested;
    }

    public int getAdChoicesPlacement() { return adChoicesPlacement; }

    public boolean isCustomMuteThisAdRequested() { return customMuteThisAdRequested; }

    public static final class Builder {
        int adChoicesPlacement = ADCHOICES_TOP_RIGHT;
        boolean customMuteThisAdRequested;

        public Builder setAdChoicesPlacement(int value) { adChoicesPlacement = value; return this; }

        public Builder setRequestCustomMuteThisAd(boolean value) { customMuteThisAdRequested = value; return this; }

        public NativeAdOptions build() { return new NativeAdOptions(this); }
    }
}
