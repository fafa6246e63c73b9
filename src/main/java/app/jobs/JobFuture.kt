/*
 * Wraps a coroutine Job in a ListenableFuture whose state lives in a SettableFuture. Each Future
 * and listener call is delegated to that SettableFuture. The constructor registers a
 * CompletionHandler, so a failed or cancelled job fails or cancels the future. A normal result
 * must be set on underlying before the job completes, because the handler then requires the future
 * to be done already. The unchecked cast to JobFuture<Any?> does no harm, since the handler only
 * calls cancel and setException, and neither depends on R.
 */
package app.jobs

import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Job
import androidx.work.impl.utils.futures.SettableFuture

class JobFuture<R> (
    val job: Job,
    val underlying: SettableFuture<R> = SettableFuture.create()
) : ListenableFuture<R> by underlying {

    init {
        job.invokeOnCompletion(CompletionHandler(this as
                JobFuture<Any?>)
        )
    }

    override fun isCancelled(): Boolean = underlying.isCancelled

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean =
        underlying.cancel(mayInterruptIfRunning)

    override fun get(): R = underlying.get()

    @Throws(InterruptedException::class, TimeoutException::class)
    override fun get(timeout: Long, unit: TimeUnit): R = underlying.get(timeout, unit)

    override fun addListener(listener: Runnable, executor: Executor) {
        underlying.addListener(listener, executor)
    }

    override fun isDone(): Boolean = underlying.isDone
}
