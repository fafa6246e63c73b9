// Stand-in under the code's name for datatransport's cct LogResponse: nextDelay = nextRequestWaitMillis.
package batch;

public class ParsedResponse {
    public long nextDelay;
}
