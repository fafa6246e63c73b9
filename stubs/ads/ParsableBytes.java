// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the SDK's shaded ExoPlayer ParsableByteArray
// (bytes read from a position up to a limit).
package ads;

public final class ParsableBytes {
    public final byte[] data;
    private int position;
    private int limit;

    public ParsableBytes(byte[] data) {
        this(data, data.length);
    }

    public ParsableBytes(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }

    public int bytesLeft() { return limit - position; }

    public int limit() { return limit; }

    public int getPosition() { return position; }

    public void setPosition(int position) {
        if (position < 0 || position > limit) throw new IllegalArgumentException();
        this.position = position;
    }

    public void skipBytes(int count) { setPosition(position + count); }

    public int readUnsignedByte() { return data[position++] & 0xFF; }

    public int readUnsignedShort() { return (readUnsignedByte() << 8) | readUnsignedByte(); }

    public int readInt() { return (readUnsignedByte() << 24) | (readUnsignedByte() << 16) | (readUnsignedByte() << 8) | readUnsignedByte(); }

    public void readBytes(byte[] buffer, int offset, int length) {
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
    }
}
