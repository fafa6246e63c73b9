/*
 * Asks the fragment to load more of the category listing, but only when no load is running and
 * search is not showing.
 */
package app.search.ui

import com.obretia.minovan.base.CustomRecyclerView
import com.obretia.minovan.ui.home.search_packs.SearchFragment

class LoadMoreListener(private val fragment: SearchFragment) :
    CustomRecyclerView.OnLoadMoreListener {
    override fun onLoadMore() {
        if (!fragment.loading && !fragment.searchVisible) fragment.loadCategory(true)
    }
}
