// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the view that hosts an ad video and
// its surface.
package ads;

public class VideoHost {
    public PlayerSurface surface;
}
