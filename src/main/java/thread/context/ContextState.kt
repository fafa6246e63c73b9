package thread.context

import pl.s1_2

class ContextState(
    @JvmField val context: xk.f_2,
    size: Int
) {
    /**
     * Next free slot; values and elements are filled together at this index.
     */
    @JvmField
    var index: Int = 0

    @JvmField
    val values: Array<Any?> = arrayOfNulls(size)
    @JvmField
    val elements: Array<s1_2<Any?>?> = Array(size) { null }
}
