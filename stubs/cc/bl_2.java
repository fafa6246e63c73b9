// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the SDK's static client
// holder; f is the instance and b its client.
package cc;

public final class bl_2 {
    public static final bl_2 f = new bl_2();

    public final ClientApi b = new ClientApi();

    private bl_2() {}
}
