// Stand-in for an R8-outlined helper of the shrunk build (no library of its own): appends the parts to the
// builder and gives its text.
package joining;

public final class StringJoin {
    private StringJoin() {}

    public static String join(StringBuilder builder, String... parts) {
        for (String p : parts) builder.append(p);
        return builder.toString();
    }
}
