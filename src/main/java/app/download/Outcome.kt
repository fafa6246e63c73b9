package app.download

/**
 * Failure keeps its message in name. value is null for Empty and Failure.
 */
sealed class Outcome<T> private constructor(val name: String?, val value: T?) {

    class Success<T>(name: String?, value: T): Outcome<T>(name, value)
    class Empty<T>(name: String? = null): Outcome<T>(name, null)
    class Failure<T>(message: String): Outcome<T>(message, null)
}
