// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the default event set handed to an
// event sink.
package ads;

public final class DefaultEvents {
    public static final DefaultEvents INSTANCE = new DefaultEvents();

    private DefaultEvents() {}
}
