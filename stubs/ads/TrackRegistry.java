// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the SDK's shaded ExoPlayer ExtractorOutput (gives a track's
// output by id and type).
package ads;

public interface TrackRegistry {
    SampleOutput track(int id, int type);
}
