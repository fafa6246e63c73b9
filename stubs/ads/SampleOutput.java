// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the SDK's shaded ExoPlayer TrackOutput (where a track's
// format, sample data and sample metadata go).
package ads;

public interface SampleOutput {
    void format(StreamFormat format);

    void sampleData(ParsableBytes data, int length);

    void sampleMetadata(long timeUs, int flags, int size, int offset);
}
