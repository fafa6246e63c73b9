// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the view holding an ad video's surface.
package adcore;

public class PlayerContainer {
    public PlayerSurface surface;
}
