// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the surface an ad video draws on.
package ads;

public interface PlayerSurface {
}
