package app.installs;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public class UrlSafeIdGenerator {
  public static final byte VERSION_BITS = Byte.parseByte("01110000", 2);
  public static final byte LOW_NIBBLE_MASK = Byte.parseByte("00001111", 2);

  /**
   * 17 bytes are 136 bits, which unpadded Base64 gives as 23 characters; the cut keeps 22 (132
   * bits). Since the first six bits are 0111xx, the first character is always one of c, d, e or f.
   */
  public String generateId() {
    UUID uuid = UUID.randomUUID();
    ByteBuffer buffer = ByteBuffer.wrap(new byte[17]);
    buffer.putLong(uuid.getMostSignificantBits());
    buffer.putLong(uuid.getLeastSignificantBits());
    byte[] bytes = buffer.array();
    // Keep a copy of the first byte as the 17th byte, since the first byte is overwritten below.
    bytes[16] = bytes[0];
    // Keep the low 4 bits of the first byte and set its high bits to the fixed 0111 prefix.
    bytes[0] = (byte) ((LOW_NIBBLE_MASK & bytes[0]) | VERSION_BITS);
    // URL-safe encoding without padding or wrapping, cut to 22 characters.
    return new String(Base64.encode(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP),
            Charset.defaultCharset()).substring(0, 22);
  }
}
