/*
 * Mirrors a finished job onto its JobFuture: cancellation cancels the future, a failure sets its
 * cause or itself, success needs the future already done.
 */
package app.jobs

import java.util.concurrent.CancellationException

class CompletionHandler(val deferred: JobFuture<Any?>) : (Throwable?) -> Unit {

    override fun invoke(it: Throwable?) {
        it ?: run {
            require(deferred.underlying.isDone)
            return
        }
        if (it is CancellationException) deferred.underlying.cancel(true)
        else deferred.underlying.setException(it.cause ?: it)
    }
}
