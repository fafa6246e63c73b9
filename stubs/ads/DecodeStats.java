// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the SDK's shaded ExoPlayer DecoderCounters.
package ads;

public final class DecodeStats {
    public int decoderInitCount;
    public int decoderReleaseCount;
    public int renderedOutputBufferCount;
    public int droppedBufferCount;
}
