/*
 * Turns pack-loading outcomes into UI changes for one of two fragments, and ignores updates once
 * that fragment is detached. For MyPackFragment it toasts failures, shows progress for other
 * non-success states and does nothing on success. For SearchFragment it treats Empty as loading
 * and shows only one loading indicator at a time. It also shows an empty-state message for a fresh
 * empty result and passes the packs to the adapter.
 */
package app.home.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.download.Outcome
import com.obretia.minovan.R
import com.obretia.minovan.models.firestore.PacksList
import com.obretia.minovan.ui.home.HomeActivity
import com.obretia.minovan.ui.home.my_pack.MyPackFragment
import com.obretia.minovan.ui.home.search_packs.SearchFragment

// kind 0 observes the user's packs in MyPackFragment, any other kind the search results in SearchFragment
class PackStateObserver(
	val kind: Int,
	val owner: Fragment,
) : Observer<Outcome<*>?> {

	override fun onChanged(state: Outcome<*>?) {
		when (kind) {
			0 -> {
				val f = owner as MyPackFragment
				if (f.isDetached) return
				// Any state besides Success or Failure, null included, shows progress.
				when (state) {
					is Outcome.Success -> { /* no-op */ }
					is Outcome.Failure -> f.showToast(state.name)
					else -> f.showProgress()
				}
			}
			else -> {
				val f = owner as SearchFragment
				if (f.isDetached) return
				// Only Empty counts as loading, so Success, Failure or null all stop the refresh
				// spinner.
				f.loading = state is Outcome.Empty
				// The bar stays hidden while the swipe spinner is already showing.
				f.view!!.findViewById<ProgressBar>(R.id.loadingBar).visibility =
					if (f.loading && !f.view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing)
						View.VISIBLE else View.GONE
				if (!f.loading) {
					f.view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
				}
				when (state) {
					is Outcome.Success -> {
						val noResults = f.view!!.findViewById<LinearLayout>(R.id.createFirstPack)
						val packsList = (state.value as PacksList?)!!
						var noResultsVisibility = View.GONE
						// An empty load-more page keeps the message hidden; only a fresh empty
						// result shows it.
						if (packsList.packs.isEmpty() && !packsList.isLoadMore) {
							val noResultsText = f.view!!.findViewById<TextView>(R.id.beTheFirstText)
							noResultsText.text = if (f.searchVisible)
								f.getString(R.string.be_the_first_search, f.view!!.findViewById<AppCompatEditText>(R.id.searchInput).text.toString())
							else
								f.getString(R.string.be_the_first)
							noResultsVisibility = View.VISIBLE
						}
						noResults.visibility = noResultsVisibility
						f.packsAdapter!!.updatePacks(packsList.packs, packsList.isLoadMore)
					}
					is Outcome.Failure -> (f.activity as HomeActivity).showMessage(state.name)
					else -> { /* no-op */ }
				}
			}
		}
	}
}
