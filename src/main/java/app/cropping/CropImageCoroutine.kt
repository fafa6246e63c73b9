/*
 * Saves a cropped bitmap to a local file and writes the crop's document to Firestore. If the file
 * was written, it also uploads that file to cloud storage under serverCrops/<cropId>. Neither the
 * write nor the upload waits for the other. CropUploadListener receives the write's completion
 * along with the local file and sticker hash. One RepoSupport instance receives the upload's
 * success, failure and cancel events.
 */
package app.cropping

import android.graphics.Bitmap
import android.net.Uri
import app.download.AppUtils.bitmapToFile
import com.google.android.gms.tasks.OnCompleteListener
import app.sticker.tasks.FailureHandler
import app.sticker.tasks.UploadCancelCallback
import app.sticker.tasks.UploadSuccessCallback
import com.obretia.minovan.StickerApp
import com.obretia.minovan.models.firestore.ServerCrop
import com.google.firebase.firestore.DocumentReference

suspend fun cropImage(
    src: Bitmap,
    serverCrop: ServerCrop,
    cropRepository: CropRepository,
    firestoreRef: DocumentReference,
    cropId: String,
    userId: String,
    username: String,
    stickerHash: String
) {
    val imageDst = serverCrop.imageLocalFile(cropRepository.context)

    // save image locally
    val originalFile = bitmapToFile(src, imageDst, cropRepository.context, 128L)

    // create image on firestore
    firestoreRef.set(serverCrop).addOnCompleteListener(
        CropUploadListener(
            cropRepository,
            userId,
            username,
            originalFile,
            firestoreRef,
            stickerHash
        ) as OnCompleteListener<Void>
    )
    // update image in cloud storage
    if (originalFile != null) {
        // The !! throws if the application instance has not been set.
        val app = StickerApp.instance!!
        val handler = RepoSupport()
        val uri = Uri.fromFile(originalFile)
        // The storage path depends only on cropId, so uploading again with the same id replaces
        // the earlier object.
        val uploadTask = app.getStorageReference().child("serverCrops/$cropId").putFile(uri)
        uploadTask.addOnSuccessListener(UploadSuccessCallback(handler))
        uploadTask.addOnFailureListener(FailureHandler(handler, 0))
        uploadTask.addOnCanceledListener(UploadCancelCallback(handler))
    }
}
