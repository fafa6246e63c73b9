package thread.context

import gl.y_2

import oc.l8_2

import pl.a_2

open class ResumeCancellable<T>(
    context: xk.f_2,
    @JvmField val continuation: xk.d_2<T>
) : a_2<T>(context, true, true), zk.d_2 {
    /**
     * Links to the wrapped continuation for stack tracing only when it implements zk.d_2;
     * otherwise null.
     */
    final override fun e(): zk.d_2? = continuation as? zk.d_2
    override fun g(o: Any?) {
        y_2.n(l8_2.m(continuation), t6.l_2.f(o, continuation), null, 2)
    }
    override fun l0(o: Any?) {
        continuation.f(t6.l_2.f(o, continuation))
    }
    final override fun N(): Boolean = true
}
