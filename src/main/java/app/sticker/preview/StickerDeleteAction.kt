/*
 * onDone asks the pack repository to remove this sticker from the current pack, passing false;
 * pack and its id must be non-null or !! throws.
 */
package app.sticker.preview

import app.listeners2.BaseStickerActivity

import com.obretia.minovan.models.firestore.Sticker
import com.obretia.minovan.ui.pack_preview.PackPreviewActivity

class StickerDeleteAction(
    @JvmField val activity: PackPreviewActivity,
    @JvmField val sticker: Sticker
) : BaseStickerActivity.SimpleCallback {

    override fun onDone() {
        activity.getViewModel().packRepos.removeSticker(activity.pack!!.id!!, sticker, false)
    }
}
