/*
 * Holds a host URL for one call type, plus a mutable failure count, an availability flag and a
 * timestamp taken at creation.
 */
package search

public class RetryableHost(
    public val url: String,
    public val callType: CallType?
) {
    public var failureCount: Int = 0
    public var available: Boolean = true
    public var timestamp: Long = System.currentTimeMillis()

    /**
     * Equality and hash use only url and callType, so changing the counters never alters a host's
     * hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RetryableHost) return false

        if (url != other.url) return false
        if (callType != other.callType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + (callType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RetryableHost(url=$url, callType=$callType)"
    }
}
