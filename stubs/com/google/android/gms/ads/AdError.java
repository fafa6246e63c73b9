// Stand-in for Google Mobile Ads (play-services-ads, not served): com.google.android.gms.ads.AdError.
// Its internal fields and parcel method keep the names the first commit reads them by (a = code, b = message,
// c = domain, a() / toRemoteError() = the error as the SDK sends it between its parts).
package com.google.android.gms.ads;

public class AdError {
    public final int a;
    public final String b;
    public final String c;
    private final AdError cause;

    public AdError(int code, String message, String domain) {
        this(code, message, domain, null);
    }

    public AdError(int code, String message, String domain, AdError cause) {
        this.a = code;
        this.b = message;
        this.c = domain;
        this.cause = cause;
    }

    public int getCode() { return a; }

    public String getMessage() { return b; }

    public String getDomain() { return c; }

    public AdError getCause() { return cause; }

    public adsinternal.AdErrorParcel a() {
        return new adsinternal.AdErrorParcel(a, b, c);
    }

    public adsinternal.AdErrorParcel toRemoteError() {
        return a();
    }

    @Override
    public String toString() {
        return "{ Code: " + a + ", Message: " + b + ", Domain: " + c + " }";
    }
}
