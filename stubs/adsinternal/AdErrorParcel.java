// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): an AdError as the SDK sends it
// between its parts (AdError.toRemoteError()).
package adsinternal;

public final class AdErrorParcel {
    public final int code;
    public final String message;
    public final String domain;

    public AdErrorParcel(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }
}
