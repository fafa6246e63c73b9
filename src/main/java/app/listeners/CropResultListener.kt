/*
 * Reacts to the stages of a bitmap trim for a cropping screen. Progress shows on start and hides
 * on error or success, and a successful bitmap is stored in the current project before the crop
 * activity closes.
 */
package app.listeners

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Point
import app.download.BitmapTrimmer
import com.obretia.minovan.StickerApp
import com.obretia.minovan.models.local.ImageItem
import com.obretia.minovan.ui.editor.EditorActivity

class CropResultListener(val screen: CroppingFragment) : BitmapTrimmer.TrimCallback {
    override fun onError(e: Exception) {
        screen.cropActivity?.dismissProgress()
        screen.cropActivity?.showMessage(e.message)
    }

    override fun onStart() {
        screen.cropActivity?.showProgress()
    }

    override fun onSuccess(bitmap: Bitmap, borderPoints: MutableList<Point>) {
        screen.cropActivity?.dismissProgress()

        val item = ImageItem(bitmap)
        item.borderPoints = borderPoints.toMutableList<Point?>()
        StickerApp.instance!!.currentProject.images.add(item)

        // A null callingActivity means the activity was not started for a result, so the editor is
        // opened instead of returning RESULT_OK.
        if (screen.cropActivity?.callingActivity == null) {
            val intent = Intent(screen.cropActivity, EditorActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            screen.startActivity(intent)
            screen.cropActivity?.finish()
        } else {
            screen.cropActivity?.setResult(Activity.RESULT_OK)
            screen.cropActivity?.finish()
        }
    }

}
