/*
 * Couples the pack list's scrolling to two views in MyPackFragment, the create-pack button and the
 * crop results. While the list scrolls, it fades both with a spring on alpha when the first item
 * enters or leaves view, and keeps that state in fragment.createButtonVisible. When scrolling
 * stops, it snaps to the top if the offset is within the fragment's threshold, then sets the final
 * visibility of both views from that flag.
 */
package app.home.ui

import android.view.View
import android.widget.LinearLayout
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.obretia.minovan.R
import com.obretia.minovan.base.CustomRecyclerView
import com.obretia.minovan.ui.home.my_pack.MyPackFragment

class PackScrollListener(
	val fragment: MyPackFragment,
	val layoutManager: LinearLayoutManager,
	val smoothScroller: LinearSmoothScroller,
) : RecyclerView.OnScrollListener() {

	override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
		if (newState == RecyclerView.SCROLL_STATE_IDLE) {
			// A stop at or below the threshold, say offset 40 against a threshold of 50, scrolls
			// smoothly back to position 0.
			if (fragment.view?.findViewById<CustomRecyclerView>(R.id.recyclerView)!!
					.computeVerticalScrollOffset() <= fragment.scrollThreshold) {
				smoothScroller.targetPosition = 0
				layoutManager.startSmoothScroll(smoothScroller)
			}
		}
		if (newState == RecyclerView.SCROLL_STATE_IDLE) {
			fragment.view?.findViewById<LinearLayout>(R.id.btnCreatePack)!!.visibility =
				if (fragment.createButtonVisible) View.VISIBLE else View.GONE
			val cropResults = fragment.view?.findViewById<View>(R.id.cropResults)!!
			// Crop results are visible only when the button is visible and the adapter has crops.
			cropResults.visibility =
				if (fragment.createButtonVisible && fragment.cropAdapter!!.hasCrops()) View.VISIBLE else View.GONE
		}
	}

	override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
		val shouldShow = layoutManager.findFirstVisibleItemPosition() == 0
		// Springs start only when the first-item state flips, not on every scroll frame.
		if (shouldShow == fragment.createButtonVisible) return

		fragment.createButtonVisible = shouldShow
		val animVisibility = DynamicAnimation.ALPHA

		// Both views are animated with the same spring
		val spring = SpringForce()
		SpringAnimation(fragment.view?.findViewById<View>(R.id.btnCreatePack), animVisibility).apply {
			setSpring(spring.apply {
				finalPosition = if (shouldShow) 1f else 0f
				stiffness = 70f
				dampingRatio = 0.6f
			})
			start()
		}

		if (fragment.cropAdapter?.hasCrops() == true) {
			SpringAnimation(fragment.view?.findViewById<View>(R.id.cropResults), animVisibility).apply {
				setSpring(spring)
				start()
			}
		}
	}
}
