// Stand-in for R8's enum-unboxing ordinal helper (u.g in app/model/TextConfig): an unboxed enum is
// the int ordinal + 1 (0 stands for null), so ordinal() is the value less one and a null throws.
package u;

public final class g {
    private g() {}

    public static int d(int value) {
        if (value == 0) {
            throw new NullPointerException();
        }
        return value - 1;
    }
}
