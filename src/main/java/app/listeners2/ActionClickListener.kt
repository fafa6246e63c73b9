/*
 * Maps each click to one action, chosen by an integer kind passed at construction, on a target
 * whose type that kind fixes. The actions are: dismissing dialogs, going back, rotating a manual
 * crop, saving a shape crop, cancelling a callback dialog, showing border sizes, opening the pack
 * list, starting an email sign-in, and showing a pack status dialog. Any kind outside 0 to 10
 * hands the target and view on to another handler. The target is cast without a check, so a wrong
 * pairing of kind and target throws ClassCastException on click.
 */
package app.listeners2

import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.navigation.NavGraph
import app.cropping2.CropErrorListener
import app.cropping2.CropSuccessListener
import app.cropping2.ShapeCropFragment
import app.crop.AdjustCropFragment
import app.dialogs.CallbackDialog
import app.download.AppUtils
import app.listeners.CroppingFragment
import app.login.EmailSignInListener
import com.obretia.minovan.R
import com.obretia.minovan.ui.custom_views.ManualCroppingView
import com.obretia.minovan.ui.editor.custom_views.BorderPickerView
import com.obretia.minovan.ui.editor_gif.EditorGifActivity
import com.obretia.minovan.ui.home.HomeActivity
import com.obretia.minovan.ui.home.my_pack.MyPackFragment
import com.obretia.minovan.ui.login.LoginEmailActivity
import com.obretia.minovan.ui.pack_preview.PackPreviewActivity
import com.steelkiwi.cropiwa.CropIwaView
import com.steelkiwi.cropiwa.config.CropIwaSaveConfig

class ActionClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(kind) {
            0 -> (target as AlertDialog).dismiss()
            1 -> (target as AdjustCropFragment).cropActivity?.onBackPressed()
            2 -> {
                val cropView = (target as CroppingFragment).view?.findViewById<ManualCroppingView>(R.id.cropView)
                if (cropView != null) {
                    val pivotX = cropView.sourceBitmap.width / 2F
                    val pivotY = cropView.sourceBitmap.height / 2F
                    // The matrix is reset first so that only this rotation applies. It is left
                    // holding just that rotation.
                    cropView.editorMatrix.reset()
                    cropView.editorMatrix.postRotate(-90F, pivotX, pivotY)
                    // Rotating by −90° about the centre swaps the bitmap's bounds: a 400×300
                    // source becomes a 300×400 bitmap. Filtering is on to smooth the resampled
                    // pixels.
                    val rotatedBitmap = Bitmap.createBitmap(
                        cropView.sourceBitmap, 0, 0,
                        cropView.sourceBitmap.width,
                        cropView.sourceBitmap.height,
                        cropView.editorMatrix,
                        true
                    )
                    cropView.sourceBitmap = rotatedBitmap
                    cropView.invalidate()
                }
            }
            3 -> {
                val fragment = target as ShapeCropFragment
                // A crop view moved to a negative x or y is rejected before any progress or saving
                // starts.
                if(fragment.view?.findViewById<CropIwaView>(R.id.cropView)!!.y < 0
                    || fragment.view?.findViewById<CropIwaView>(R.id.cropView)!!.x < 0) {
                    fragment.activity?.showMessage("Not in valid position!")
                    return
                }
                fragment.progressDialog!!.show()
                // Both listeners are registered before crop() so that the result of the crop,
                // success or error, reaches the fragment.
                fragment.view?.findViewById<CropIwaView>(R.id.cropView)!!.setCropSaveCompleteListener(CropSuccessListener(fragment))
                fragment.view?.findViewById<CropIwaView>(R.id.cropView)!!.setErrorListener(CropErrorListener(fragment))

                try {
                    val file = AppUtils.createTempImageFile(fragment.requireContext())
                    // The crop is written as WEBP at quality 60 into a new temp file. If creating
                    // the file or starting the crop throws, the progress dialog opened above is
                    // closed again.
                    fragment.view?.findViewById<CropIwaView>(R.id.cropView)!!.crop(
                        CropIwaSaveConfig(Uri.fromFile(file)).apply {
                            setCompressFormat(Bitmap.CompressFormat.WEBP)
                            setQuality(60)
                        }
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    fragment.progressDialog?.dismiss()
                    fragment.activity?.showMessage("Could not save image!")
                }
            }
            4 -> {
                val dialog = target as CallbackDialog
                // The callback hears about the cancel before the dialog is dismissed.
                dialog.callback.onCancel(dialog)
                dialog.dismiss()
            }
            5 -> (target as BorderPickerView).setBorderSizeVisible(true)
            6 -> (target as EditorGifActivity).textInputDialog!!.dismiss()
            7 -> {
                val activity = target as HomeActivity
                val navController = activity.navController!!
                // Nothing happens when the pack list is already the current destination.
                if(navController.currentDestination!!.id != R.id.myPackFragment) {
                    // First entry below the current one that is not a navigation graph
                    val previousEntry = activity.navController!!.backStack.reversed().iterator().let { iterator ->
                        if (iterator.hasNext()) {
                            iterator.next()
                        }
                        iterator.asSequence().firstOrNull { it.destination !is NavGraph }
                    }

                    // When a real screen lies below, the current entry is popped so the pack list
                    // replaces it rather than stacking on top. In the example this gives [graph,
                    // home, myPack].
                    if(previousEntry != null) {
                        activity.navController!!.popBackStack()
                    }

                    activity.navController!!.navigate(R.id.myPackFragment)
                }
            }
            // A null category id opens the create sheet with no category preselected.
            8 -> ((target as MyPackFragment).activity as HomeActivity).showCreateBottomSheet(catId = null)
            9 -> {
                val activity = target as LoginEmailActivity

                // The email is trimmed but the password is kept as typed. Both must be non-empty
                // before the sign-in call is made.
                val email = activity.findViewById<AppCompatEditText>(R.id.loginEmail)
                    .text.toString().trim()
                val password = activity.findViewById<AppCompatEditText>(R.id.loginPassword)
                    .text.toString()

                if (email.isNotEmpty() && password.isNotEmpty()){
                    val auth = activity.firebaseAuth!!

                    // The completion listener is registered against the activity, and
                    // EmailSignInListener handles the result.
                    auth.signInWithEmailAndPassword(email, password)
                        .addOnCompleteListener(activity, EmailSignInListener(activity))
                } else {
                    activity.showMessage("Email and password is required!")
                }
            }
            10 -> {
                // Show pack status dialog
                val packPreviewActivity = target as PackPreviewActivity
                val status = packPreviewActivity.pack!!.status

                val dialog = AlertDialog.Builder(packPreviewActivity).create()
                val view = LayoutInflater.from(packPreviewActivity)
                    .inflate(R.layout.dialog_pack_status, null, false)

                val packStatus = view.findViewById<TextView>(R.id.packStatus)
                val packStatusDesc = view.findViewById<TextView>(R.id.packStatusDesc)
                val btnBack = view.findViewById<ImageButton>(R.id.btnBack)
                // A transparent background drawable lets only the inflated layout show, without
                // the dialog's default frame.
                dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
                btnBack.setOnClickListener(MultiClickListener(dialog, 0))

                with(AppUtils) { packStatus.bindStatus(status, false) }
                // Any status other than "rejected" or "approved", including an unknown one, gets
                // the reviewing description.
                packStatusDesc.text = packPreviewActivity.getString(
                    when(status) {
                        "rejected" -> R.string.pack_rejected_desc
                        "approved" -> R.string.pack_approved_desc
                        else -> R.string.pack_reviewing_desc
                    }
                )

                dialog.setView(view)
                dialog.show()
            }
            else -> ma.l_2.a(target as ma.l_2, v)
        }
    }
}
