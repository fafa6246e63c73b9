// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the ad video's controller, which
// keeps the surface the video draws on.
package ads;

public class VideoController {
    public PlayerSurface surface;
}
