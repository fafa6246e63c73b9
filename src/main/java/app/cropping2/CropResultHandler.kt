package app.cropping2

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Point
import app.download.BitmapTrimmer
import com.obretia.minovan.StickerApp
import com.obretia.minovan.models.local.ImageItem
import com.obretia.minovan.ui.editor.EditorActivity

/**
 * The result of the cropping process is handled in this listener
 */
class CropResultHandler(
    /**
     * The fragment owning this result handler
     */
    private val fragment: ShapeCropFragment,
) : BitmapTrimmer.TrimCallback {

    override fun onStart() {
        fragment.activity?.showProgress()
    }

    override fun onError(error: Exception) {
        fragment.activity?.showMessage(error.message)
    }

    /**
     * The progress shown in onStart is dismissed here, before the image is stored and the activity
     * is left.
     */
    override fun onSuccess(bitmap: Bitmap, borderPoints: MutableList<Point>) {
        fragment.activity?.dismissProgress()

        val imageItem = ImageItem(bitmap)
        imageItem.borderPoints = borderPoints.toMutableList<Point?>()
        // The image and its border points go into the current project first, so that the editor or
        // the caller can read them from there.
        StickerApp.instance!!.currentProject.images.add(imageItem)

        // Without a calling activity the editor is opened, otherwise the result goes back to the caller
        if (fragment.activity?.callingActivity == null) {
            val intent = Intent(fragment.activity, EditorActivity::class.java)
            // CLEAR_TOP reuses an editor already in the back stack and drops the activities above
            // it, instead of stacking a second editor.
            intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP)
            fragment.startActivity(intent)
            fragment.activity?.finish()

        } else {
            fragment.activity?.setResult(Activity.RESULT_OK)
            fragment.activity?.finish()
        }
    }
}
