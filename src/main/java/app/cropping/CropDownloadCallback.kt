/*
 * Turns a sticker-list listener's events into the crop repository's serverCrop LiveData. An error
 * posts a Failure naming the crop's user id, while both completion and a loaded sticker list post
 * the same Success carrying the crop.
 */
package app.cropping

import com.obretia.minovan.StickerApp
import com.obretia.minovan.models.firestore.ServerCrop
import com.obretia.minovan.models.firestore.Sticker
import app.download.Outcome

class CropDownloadCallback(
    private val repo: CropRepository,
    private val crop: ServerCrop
) : StickerApp.StickerListListener {

    override fun onError(e: java.lang.Exception?) {
        // LiveData.setValue must run on the main thread, so these callbacks must be delivered
        // there.
        repo.serverCrop.setValue(Outcome.Failure(
            "Failed to download crop images, uid ${crop.userId}"
        ))
    }

    override fun onComplete() {
         repo.serverCrop.setValue(Outcome.Success(
            "Success fetch crop data",
            crop
        ))
    }

    override fun onStickersLoaded(stickers: MutableList<Sticker?>?) {
        repo.serverCrop.setValue(Outcome.Success(
            "Success fetch crop data",
            crop
        ))
    }

}
