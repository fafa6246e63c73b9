/*
 * Connects the sticker asset download to pack export. When the list arrives or the download
 * completes, the pack goes through ensureMinStickers and is then exported to WhatsApp; on error a
 * failure goes to packExportStatus.
 */
package app.cropping

import android.content.Context
import android.util.Log
import app.download.Outcome
import com.obretia.minovan.StickerApp
import com.obretia.minovan.models.firestore.Pack
import com.obretia.minovan.models.firestore.Sticker

class StickerDownloadCallback(
    private val owner: PackRepository,
    private val pack: Pack,
    private val context: Context
) : StickerApp.StickerListListener {

    override fun onStickersLoaded(list: MutableList<Sticker?>?) {
        pack.stickers = list!!.filterNotNull()
        PackRepository.ensureMinStickers(owner, pack)
        PackRepository.exportToWhatsApp(owner, pack, context)
    }

    override fun onError(cause: Exception?) {
        owner.packExportStatus.postValue(Outcome.Failure("Failed to download sticker assets, try again!"))
        Log.w("downloadFiles", cause)
    }

    /**
     * Exports with whatever stickers the pack already holds, since no list is given here.
     */
    override fun onComplete() {
        PackRepository.ensureMinStickers(owner, pack)
        PackRepository.exportToWhatsApp(owner, pack, context)
    }
}
