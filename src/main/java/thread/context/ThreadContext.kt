package thread.context

import kotlinx.coroutines.ThreadContextElement as s1_2

/**
 * Returned when the context holds no s1_2 elements, so restore does nothing.
 */
@JvmField
val noElements = Symbol("NO_THREAD_ELEMENTS")

/**
 * Updates context of the current thread.
 */
@Suppress("UNCHECKED_CAST")
public fun updateThreadContext(context: kotlin.coroutines.CoroutineContext, oldState: Any?): Any? {
    // 0 for no elements, the element itself for one, otherwise the element count
    val state = oldState ?: context.fold<Any?>(0) { count, element ->
        if (element is s1_2<*>) {
            // A non-Int accumulator is the single element seen so far, so it counts as 1 and
            // becomes 2.
            val elements = count as? Int ?: 1
            if (elements == 0) element else elements + 1
        } else count
    }!!
    if (state === 0) return noElements
    if (state is Int) {
        // With several elements, each updateThreadContext result is saved next to its element for restore.
        return context.fold(ContextState(context, state)) { st, element ->
            if (element is s1_2<*>) {
                element.updateThreadContext(st.context).also {
                    st.values[st.index] = it
                    st.elements[st.index++] = element as s1_2<Any?>
                }
            }
            st
        }
    }
    return (state as s1_2<Any?>).updateThreadContext(context)
}

/**
 * Restores context of the current thread.
 */
@Suppress("UNCHECKED_CAST")
public fun restoreThreadContext(context: kotlin.coroutines.CoroutineContext, oldState: Any?) {
    if (oldState === noElements) return
    if (oldState is ContextState) {
        // Restores in the reverse of the update order.
        for (listIndex in oldState.elements.size - 1 downTo 0) {
            oldState.elements[listIndex]!!.restoreThreadContext(context, oldState.values[listIndex])
        }
    } else {
        (context.fold(null) { state: s1_2<*>?, element ->
            if (element is s1_2<*>) {
                // Keeps the first s1_2 element, the one whose updateThreadContext result oldState holds.
                if (state != null) state
                else element
            }
            else state
        } as s1_2<Any?>).restoreThreadContext(context, oldState)
    }
}
