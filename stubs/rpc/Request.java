// Stand-in for the status Firestore removes a target with (gRPC's Status) under the code's name rpc.Request:
// CANCELLED (app/ui2/ActionRunnable).
package rpc;

public final class Request {
    public static final Request CANCELLED = new Request("CANCELLED");

    public final String code;

    private Request(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return code;
    }
}
