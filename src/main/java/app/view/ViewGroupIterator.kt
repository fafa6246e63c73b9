package app.view

import android.view.View
import android.view.ViewGroup

/**
 * Iterator for views contained in a view group.
 *
 * Supports calling [remove] to remove children from the view group.
 */
class ViewGroupIterator(private val viewGroup: ViewGroup)
    : MutableIterator<View> {

    private var index: Int = 0

    override fun hasNext(): Boolean {
        return index < viewGroup.childCount
    }

    override fun next(): View {
        return viewGroup.getChildAt(index++) ?: throw IndexOutOfBoundsException()
    }

    override fun remove() {
        // Steps back to the child last returned by next, so the child that shifts into its slot
        // comes next.
        viewGroup.removeViewAt(--index)
    }

}
