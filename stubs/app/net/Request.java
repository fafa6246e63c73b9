// Stand-in for the status a Firestore stream closes with (gRPC's Status) under the code's name: isClosed = isOk,
// a close without an error (app/tasks/CallbackRunnable's kind 3).
package app.net;

public class Request {
    public final boolean ok;
    public final String description;

    public Request(boolean ok, String description) {
        this.ok = ok;
        this.description = description;
    }

    public boolean isClosed() {
        return ok;
    }

    @Override
    public String toString() {
        return ok ? "OK" : "Status{description=" + description + "}";
    }
}
