/*
 * Asks the fragment's repository to load user packs, with both flags true, whenever the list wants
 * more.
 */
package app.home.ui

import com.obretia.minovan.base.CustomRecyclerView
import com.obretia.minovan.ui.home.my_pack.MyPackFragment

class PackRefreshListener(
	val fragment: MyPackFragment,
) : CustomRecyclerView.OnLoadMoreListener {
	override fun onLoadMore() {
		fragment.viewModel!!.repository.loadUserPacks(true, true)
	}
}
