/*
 * Ties the search list's scrolling to the fragment's toolbar and category filter. When scrolling
 * stops, a list sitting within the toolbar offset is smooth-scrolled back to item 0. The filter
 * wrapper's visibility is then synced with catsVisible. During scrolling, onScrolled decides
 * whether showCatsFilter gets true, which happens on an empty list, on an upward scroll, or when
 * item 0 is the first visible item. Each lookup uses !! on the fragment's view, so it throws if
 * the listener fires after that view is gone.
 */
package app.search.ui

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.obretia.minovan.R
import com.obretia.minovan.base.CustomRecyclerView
import com.obretia.minovan.ui.home.search_packs.SearchFragment

class SearchScrollListener(
    private val fragment: SearchFragment,
    private val layoutManager: LinearLayoutManager,
    private val scroller: LinearSmoothScroller,
) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val recyclerView1 = fragment.view?.findViewById<CustomRecyclerView>(R.id.recyclerView)!!
            val toolbar_height = fragment.toolbarOffset
            // With a toolbarOffset of 150, an offset of 90 snaps back to the top, while an offset
            // of 200 leaves the list where it is.
            if (recyclerView1.computeVerticalScrollOffset() <= toolbar_height) {
                scroller.targetPosition = 0
                layoutManager.startSmoothScroll(scroller)
            }
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val wrapper = fragment.view?.findViewById<RelativeLayout>(R.id.catsFilterWrapper)!!
            wrapper.setVisibility(if (!fragment.catsVisible) View.GONE else View.VISIBLE)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val homeRecycler =
            fragment.view?.findViewById<CustomRecyclerView>(R.id.recyclerView)!!
        val adapter = homeRecycler.adapter!!
        val itemCount = adapter.getItemCount()
        // For example, dy of -5 passes true, while dy of 10 with position 3 first visible passes
        // false.
        if (itemCount == 0 || dy < 0) {
            fragment.showCatsFilter(true)
        } else {
            val pos = layoutManager.findFirstVisibleItemPosition()
            fragment.showCatsFilter(pos == 0)
        }
    }
}
