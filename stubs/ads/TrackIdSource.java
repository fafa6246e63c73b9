// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the SDK's shaded ExoPlayer TrackIdGenerator: advance() moves to
// the next id; trackId() and formatId() give the current one.
package ads;

public final class TrackIdSource {
    private final String prefix;
    private final int firstTrackId;
    private final int trackIdIncrement;
    private int trackId = Integer.MIN_VALUE;
    private String formatId;

    public TrackIdSource(int programNumber, int firstTrackId, int trackIdIncrement) {
        this.prefix = programNumber != Integer.MIN_VALUE ? programNumber + "/" : "";
        this.firstTrackId = firstTrackId;
        this.trackIdIncrement = trackIdIncrement;
    }

    public void advance() {
        trackId = trackId == Integer.MIN_VALUE ? firstTrackId : trackId + trackIdIncrement;
        formatId = prefix + trackId;
    }

    public int trackId() {
        check();
        return trackId;
    }

    public String formatId() {
        check();
        return formatId;
    }

    private void check() {
        if (trackId == Integer.MIN_VALUE) throw new IllegalStateException("advance() must be called before retrieving ids.");
    }
}
