// Stand-in under the code's name for ExoPlayer's util.Util (served): ceilDivide hands on to it
// (app/cropping/MultiCallback).
package mediautil;

public final class Util {
    private Util() {}

    public static int ceilDivide(int numerator, int denominator) {
        return com.google.android.exoplayer2.util.Util.ceilDivide(numerator, denominator);
    }
}
