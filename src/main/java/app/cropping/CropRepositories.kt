package app.cropping

/**
 * Steps of an advanced (server) crop, as posted by the crop repository and shown by the crop
 * screen's progress dialog.
 */
object CropRepositories {
    const val CROP_COMPRESSING = "CROP_COMPRESSING"
    const val CROP_UPLOADING = "CROP_UPLOADING"
    const val CROP_MAKING_MAGIC = "CROP_MAKING_MAGIC"
}
