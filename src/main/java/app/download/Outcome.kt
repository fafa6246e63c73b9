package app.download

/**
 * Failure keeps its message in name. value is null for Empty and Failure. Loading is an Empty and
 * Error is a Failure, so observers that test for Empty (loading) and Failure see them.
 */
sealed class Outcome<T> private constructor(@JvmField val name: String?, @JvmField val value: T?) {

    @JvmField val data: T? = value

    class Success<T>(name: String?, value: T): Outcome<T>(name, value)
    open class Empty<T>(name: String? = null): Outcome<T>(name, null)
    open class Failure<T>(message: String): Outcome<T>(message, null)
    class Loading<T>(name: String? = null): Empty<T>(name)
    class Error<T>(message: String): Failure<T>(message)
}
