package packselect

import com.obretia.minovan.ui.pack_select.PackSelectActivity

import com.obretia.minovan.base.CustomRecyclerView

/** Loads the next page of the user's packs when the list reaches its end, unless one is loading. */
class PackSelectLoadMoreListener(private val activity: PackSelectActivity) : CustomRecyclerView.OnLoadMoreListener {
    override fun onLoadMore() {
        if (!activity.isLoading && activity.canLoadMore) activity.mViewModel.packRepository.loadUserPacks(true, false)
    }
}
