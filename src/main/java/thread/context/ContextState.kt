/*
 * Scratch state for updateThreadContext: parallel element and saved-value arrays, filled in fold
 * order, with index marking the next free slot.
 */
package thread.context

import kotlinx.coroutines.ThreadContextElement as s1_2

class ContextState(
    @JvmField val context: kotlin.coroutines.CoroutineContext,
    size: Int
) {
    @JvmField
    var index: Int = 0

    @JvmField
    val values: Array<Any?> = arrayOfNulls(size)
    @JvmField
    val elements: Array<s1_2<Any?>?> = Array(size) { null }
}
