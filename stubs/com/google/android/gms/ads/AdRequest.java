// Stand-in for Google Mobile Ads (play-services-ads, not served): com.google.android.gms.ads.AdRequest.
package com.google.android.gms.ads;

import java.util.Set;

import cc.jn;
import cc.kn;

public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    /** The SDK's own form of the request (what an ad manager or loader takes, after z6.f_2.A0). */
    public final kn request;

    public AdRequest(Builder builder) {
        this.request = new kn(builder.builder);
    }

    public Set<String> getKeywords() { return request.keywords; }

    public String getContentUrl() { return request.contentUrl; }

    public boolean isTestDevice(String deviceId) { return request.testDevices.contains(deviceId); }

    public static class Builder {
        final jn builder = new jn();

        public Builder addKeyword(String keyword) {
            builder.keywords.add(keyword);
            return this;
        }

        public Builder setContentUrl(String url) {
            builder.contentUrl = url;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
