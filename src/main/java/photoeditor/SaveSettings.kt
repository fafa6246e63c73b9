package photoeditor

import android.graphics.Bitmap

/** How the edited image is written: format, quality and whether transparency is kept. */
class SaveSettings private constructor(builder: Builder) {
    val transparencyEnabled: Boolean = builder.transparencyEnabled
    val compressFormat: Bitmap.CompressFormat = builder.compressFormat
    val compressQuality: Int = builder.compressQuality

    class Builder {
        internal var transparencyEnabled = true
        internal var compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG
        internal var compressQuality = 100

        fun setTransparent(transparent: Boolean): Builder = apply { transparencyEnabled = transparent }
        fun setCompressFormat(format: Bitmap.CompressFormat?): Builder = apply { format?.let { compressFormat = it } }
        fun setCompressQuality(quality: Int): Builder = apply { compressQuality = quality }
        fun build() = SaveSettings(this)
    }
}
