// Stand-in for Google Mobile Ads (play-services-ads, not served): com.google.android.gms.ads.AdRequest.
package com.google.android.gms.ads;

import cc.jn;
import cc.kn;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    /** The SDK's own form of the request (what an ad manager or loader takes, after z6.f_2.A0). */
    public final kn request;

    public AdRequest(Builder builder) {
        this.request = new kn(builder.builder);
    }

    public static class Builder {
        final jn builder = new jn();

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
