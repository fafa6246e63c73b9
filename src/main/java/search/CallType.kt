/*
 * Distinguishes read calls from write calls for per-type timeouts and hosts.
 */
package search

public enum class CallType {
    Read,
    Write
}
