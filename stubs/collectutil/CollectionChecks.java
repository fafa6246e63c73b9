// Stand-in under the code's name for Guava's CollectPreconditions.checkNonnegative (package-private there): a
// negative value is refused (app/cropping/MultiCallback).
package collectutil;

public final class CollectionChecks {
    private CollectionChecks() {}

    public static int checkNonnegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
