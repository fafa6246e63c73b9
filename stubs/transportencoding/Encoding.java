// Stand-in for datatransport's Encoding (transport-api, not served) under the code's name: an event payload's
// encoding, by name (app/cropping/MultiCallback reads the event store's).
package transportencoding;

public final class Encoding {
    public final String name;

    private Encoding(String name) {
        this.name = name;
    }

    public static Encoding of(String name) {
        return new Encoding(name);
    }
}
