// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the empty result.
package common;

public final class Empty {
    public static final Empty INSTANCE = new Empty();

    private Empty() {}
}
