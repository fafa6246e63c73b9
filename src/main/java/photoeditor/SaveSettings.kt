package photoeditor

import android.graphics.Bitmap

/** How the edited image is written: format, quality and whether transparency is kept. */
class SaveSettings private constructor(builder: Builder) {
    @JvmField val transparencyEnabled: Boolean = builder.transparencyEnabled
    @JvmField val compressFormat: Bitmap.CompressFormat = builder.compressFormat
    @JvmField val compressQuality: Int = builder.compressQuality
    /** Whether a finished save (SaveCompletionTask) removes the added views and strokes. */
    @JvmField val clearViewsEnabled: Boolean = builder.clearViewsEnabled
    /** Size the saved picture is scaled to (SaveImageTask); 0 keeps the view's size. */
    @JvmField val targetWidth: Int = builder.targetWidth
    @JvmField val targetHeight: Int = builder.targetHeight

    class Builder {
        internal var transparencyEnabled = true
        internal var compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG
        internal var compressQuality = 100
        internal var clearViewsEnabled = true
        internal var targetWidth = 0
        internal var targetHeight = 0

        fun setTransparent(transparent: Boolean): Builder = apply { transparencyEnabled = transparent }
        fun setCompressFormat(format: Bitmap.CompressFormat?): Builder = apply { format?.let { compressFormat = it } }
        fun setCompressQuality(quality: Int): Builder = apply { compressQuality = quality }
        fun setClearViewsEnabled(clear: Boolean): Builder = apply { clearViewsEnabled = clear }
        fun setTargetSize(width: Int, height: Int): Builder = apply { targetWidth = width; targetHeight = height }
        fun build() = SaveSettings(this)
    }
}
