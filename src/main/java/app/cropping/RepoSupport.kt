package app.cropping

import android.util.Log
import com.google.firebase.storage.UploadTask
import com.obretia.minovan.StickerApp

/**
 * Logs the result of uploading a server crop's original image to Storage.
 */
class RepoSupport : StickerApp.ImageResultListener {
    override fun onSuccess(snapshot: UploadTask.TaskSnapshot?) {
        Log.d("uploadCropImage", "uploaded ${snapshot?.bytesTransferred} bytes")
    }

    override fun onError(exception: Exception?) {
        Log.w("uploadCropImage", exception)
    }
}
