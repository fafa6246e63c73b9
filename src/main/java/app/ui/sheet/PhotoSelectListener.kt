/*
 * Reacts to selection changes from the photo grid adapter by fading the fragment's bottom shadow
 * and continue button in or out with spring animations, then stores the reported path on the
 * fragment. It reads and writes the fragment's bottomBarVisible flag, so animations start only
 * when the wanted visibility actually flips.
 */
package app.ui.sheet

import android.view.View
import android.widget.Button
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import com.obretia.minovan.R
import com.obretia.minovan.ui.cropping.select_photo.adapters.SelectPhotoAdapter

class PhotoSelectListener(private val fragment: SelectPhotoFragment) : SelectPhotoAdapter.OnPhotoSelectionListener {

    /**
     * The adapter calls this on every selection change. The path is stored even when visibility is
     * unchanged, so the fragment always holds the latest reported path, which may be null.
     */
    override fun onSelectionChanged(selected: Boolean, path: String?) {
        val shouldShow = selected
        if (shouldShow != fragment.bottomBarVisible) {
            fragment.bottomBarVisible = shouldShow

            // Both views are set to alpha 0 and made visible before the springs run, so they fade
            // in from transparent instead of popping in at full opacity.
            if (shouldShow) {
                fragment.requireView().findViewById<View>(R.id.bottomShadow).alpha = 0f
                fragment.requireView().findViewById<Button>(R.id.btnContinue).alpha = 0f
                fragment.requireView().findViewById<View>(R.id.bottomShadow).visibility = View.VISIBLE
                fragment.requireView().findViewById<Button>(R.id.btnContinue).visibility = View.VISIBLE
            }


            val bottomShadowAnim = SpringAnimation(fragment.view?.findViewById<View>(R.id.bottomShadow), SpringAnimation.ALPHA)
            val bottomShadowSpring = SpringForce().apply {
                finalPosition = if (shouldShow) 1f else 0f
                // This stiffness is lower than the button's 60, so the shadow settles more slowly
                // and trails the button in both directions.
                stiffness = 20f
                dampingRatio = 0.6f
            }
            bottomShadowAnim.spring = bottomShadowSpring
            // The end listener fires once the spring settles, whichever way it moved.
            bottomShadowAnim.addEndListener(BottomShadowHider(fragment))


            val continueButtonAnim = SpringAnimation(fragment.view?.findViewById<View>(R.id.btnContinue), SpringAnimation.ALPHA)
            val continueSpring = SpringForce().apply {
                finalPosition = if (shouldShow) 1f else 0f
                stiffness = 60f
                dampingRatio = 0.6f
            }
            continueButtonAnim.spring = continueSpring
            continueButtonAnim.addEndListener(ContinueButtonHider(fragment))

            bottomShadowAnim.start()
            continueButtonAnim.start()
        }
        fragment.currentPhotoPath = path
    }
}
