// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the surface an ad video plays on.
package adcore;

public interface PlayerSurface {
}
