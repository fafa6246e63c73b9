// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): makes a component of the SDK's object graph.
package ads;

public interface ComponentFactory {
    Component create();
}
