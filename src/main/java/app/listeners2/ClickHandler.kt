/*
 * Dispatches clicks by an integer kind to one action on a target cast to the type that kind
 * expects. The actions go back, close the app's task, switch cropping to quick mode, request the
 * camera, or open the create sheet. Any kind not listed, including negative values, cancels a
 * CancelableDialog. A kind paired with the wrong target type throws ClassCastException on click.
 */
package app.listeners2

import android.Manifest
import android.app.AlertDialog
import android.view.View
import app.dialogs2.CancelableDialog
import app.download.AppUtils
import app.listeners.CroppingFragment
import app.ui.sheet.SelectPhotoFragment
import com.obretia.minovan.R
import com.obretia.minovan.ui.custom_views.ManualCroppingView
import com.obretia.minovan.ui.editor.EditorActivity
import com.obretia.minovan.ui.home.HomeActivity
import com.obretia.minovan.ui.home.search_packs.SearchFragment
import com.obretia.minovan.ui.select_gif.SelectGifActivity
import com.obretia.minovan.ui.settings.LanguageActivity

class ClickHandler(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(kind) {
            0 -> (target as AlertDialog).dismiss()
            1 -> {
                val fragment = target as CroppingFragment
                // Quick mode is set on the buttons and the manual crop is turned off before the
                // crop view is told about the "quick" result.
                fragment.updateModeButtons("quick")
                fragment.setCropActive(false)
                fragment.view?.findViewById<ManualCroppingView>(R.id.cropView)!!.notifyCropResult("quick")
            }
            2 -> {
                val fragment = target as SelectPhotoFragment
                // Requests the camera permission with request code 214. The camera launches only
                // when the check returns true.
                if (AppUtils.checkAndRequestPermissions(arrayOf(Manifest.permission.CAMERA),
                        fragment.activity,
                        214, fragment))
                    fragment.launchCamera()
            }
            3 -> (target as EditorActivity).onBackPressed()
            // finishAffinity closes this activity and those below it in the task that share its
            // affinity.
            4 -> (target as HomeActivity).finishAffinity()
            5 -> {
                val fragment = target as SearchFragment
                (fragment.activity as HomeActivity).showCreateBottomSheet(
                    catId = fragment.categoriesAdapter?.selectedCategoryId)
            }
            6 -> (target as SelectGifActivity).onBackPressed()
            7 -> (target as LanguageActivity).onBackPressed()
            else -> (target as CancelableDialog).cancel()
        }
    }
}
