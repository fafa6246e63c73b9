/*
 * Handles crop view errors by dismissing the fragment's progress dialog and showing a fixed zoom
 * message; the throwable is ignored.
 */
package app.cropping2

import com.steelkiwi.cropiwa.CropIwaView

class CropErrorListener(
    /**
     * The fragment on which error occurred
     */
    private val fragment: ShapeCropFragment,
) : CropIwaView.ErrorListener {

    override fun onError(e: Throwable?) {
        fragment.progressDialog!!.dismiss()
        fragment.activity?.showMessage("Crop position is out of image, release the zoom!")
    }
}
