// Stands in for the hex table of Glide's com.bumptech.glide.util.Util (HEX_CHAR_ARRAY), which Glide
// keeps private; app.animation.AnimationCache reads it.
package util;

public final class Util {
    public static final char[] CHAR_TABLE = "0123456789abcdef".toCharArray();
}
