// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): one component of the SDK's object graph.
package ads;

public interface Component {
}
