package photoeditor

import android.graphics.Bitmap

/** Receives the rendered image when a save is under way. */
interface OnSaveBitmap {
    fun onBitmapReady(saveBitmap: Bitmap?)
}
