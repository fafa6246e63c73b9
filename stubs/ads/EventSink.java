// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): something that takes an event set.
package ads;

public interface EventSink {
    void dispatch(DefaultEvents events);
}
