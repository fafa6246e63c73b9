/*
 * Coroutine that hands its final result to a wrapped continuation. It is built with parent-job
 * setup and active state on, and it reports itself as scoped.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package thread.context

import kotlinx.coroutines.internal.resumeCancellableWith as n

import kotlin.coroutines.intrinsics.intercepted

import kotlinx.coroutines.AbstractCoroutine as a_2

open class ResumeCancellable<T>(
    context: kotlin.coroutines.CoroutineContext,
    @JvmField val continuation: kotlin.coroutines.Continuation<T>
) : a_2<T>(context, true, true), kotlin.coroutines.jvm.internal.CoroutineStackFrame {
    /**
     * Links to the wrapped continuation for stack tracing only when it implements CoroutineStackFrame;
     * otherwise null.
     */
    final override val callerFrame: kotlin.coroutines.jvm.internal.CoroutineStackFrame? get() = continuation as? kotlin.coroutines.jvm.internal.CoroutineStackFrame
    /**
     * Adds no stack trace element of its own.
     */
    final override fun getStackTraceElement(): StackTraceElement? = null
    /**
     * On completion it resumes through the continuation's interceptor with a cancellable resume,
     * so the caller continues on its own dispatcher; recoverResult turns the final state into a
     * Result.
     */
    override fun afterCompletion(o: Any?) {
        continuation.intercepted().n(kotlinx.coroutines.recoverResult(o, continuation))
    }
    /**
     * This path resumes the continuation directly, without interception.
     */
    override fun afterResume(o: Any?) {
        continuation.resumeWith(kotlinx.coroutines.recoverResult(o, continuation))
    }
    final override val isScopedCoroutine: Boolean get() = true
}
