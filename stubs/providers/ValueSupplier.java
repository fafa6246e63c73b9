// Stand-in under the code's name for datatransport's retry Function (send = apply) as the cct backend's request
// sender implements it.
package providers;

import java.io.IOException;

public interface ValueSupplier {
    Object send(Object request) throws IOException;
}
