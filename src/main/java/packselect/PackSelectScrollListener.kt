/*
 * Uses the layout manager and smooth scroller passed in. A stop further down than spacingPx leaves
 * the list where it is.
 */
package packselect

import com.obretia.minovan.ui.pack_select.PackSelectActivity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/** At rest within spacingPx of the top, the list eases back to its first pack. */
class PackSelectScrollListener(
    private val activity: PackSelectActivity,
    private val layoutManager: LinearLayoutManager,
    private val scroller: LinearSmoothScroller,
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.computeVerticalScrollOffset() <= activity.spacingPx) {
            // The target is set on every stop, since a smooth scroller needs its position before
            // it is started.
            scroller.targetPosition = 0
            layoutManager.startSmoothScroll(scroller)
        }
    }
}
