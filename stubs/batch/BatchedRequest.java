// Stand-in under the code's name for datatransport's cct BatchedLogRequest (the request body the backend encodes).
package batch;

public class BatchedRequest {
}
