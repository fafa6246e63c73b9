// Stand-in for an R8-outlined helper of the shrunk build (no library of its own): the sum of a string
// builder's part lengths, its starting capacity.
package sizing;

public final class Capacity {
    private Capacity() {}

    public static int sum(int... parts) {
        int total = 0;
        for (int p : parts) total += p;
        return total;
    }
}
