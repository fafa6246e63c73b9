// Stand-in for R8's enum-unboxing shared utility (util.Enums in photoeditor/EditorUtils): an unboxed
// enum's values() as the ints 1..n that replace its n constants.
package util;

public final class Enums {
    private Enums() {}

    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
