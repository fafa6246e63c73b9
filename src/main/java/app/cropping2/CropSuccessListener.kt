/*
 * Receives the uri of the saved crop, closes the progress dialog, decodes the image sampled toward
 * 512 pixels per side, and passes it to a trimmer whose result handler finishes the flow.
 */
package app.cropping2

import android.net.Uri
import app.download.BitmapTrimmer
import com.steelkiwi.cropiwa.CropIwaView
import java.io.IOException

class CropSuccessListener(
    /**
     * The fragment on which the UI is running in
     */
    private val fragment: ShapeCropFragment,
) : CropIwaView.CropSaveCompleteListener {

    override fun onCroppedRegionSaved(uri: Uri?) {
        fragment.progressDialog!!.dismiss()

        try {
            // A null uri ends the flow right after the dialog is dismissed.
            if (uri == null) {
                return
            }
            val bitmap = ShapeCropFragment.decodeSampledBitmap(fragment, uri, 512)
            BitmapTrimmer(fragment.requireContext(), bitmap!!)
                .trimWithBorder(CropResultHandler(fragment))
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
