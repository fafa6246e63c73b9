/*
 * Exposes the pack repository's MutableLiveData holders to the preview screen. Each property is
 * the repository's own object, read at construction, so values the repository posts reach
 * observers of these fields. Property names differ from their sources, e.g. titleData carries
 * packDeleteStatus.
 */
package app.sticker.preview

import androidx.lifecycle.MutableLiveData as s_2
import androidx.lifecycle.ViewModel

import app.cropping.PackRepository

import app.download.Outcome

import com.obretia.minovan.models.firestore.Pack
import com.obretia.minovan.utils.whatsapp.WStickerPack

class PackPreviewViewModel(@JvmField val packRepos: PackRepository) : ViewModel() {
    //#region APP VARIABLES
    val packData: s_2<Outcome<Pack>> = packRepos.packDetailData
    val titleData: s_2<Outcome<String>> = packRepos.packDeleteStatus
    val userIdData: s_2<Outcome<String>> = packRepos.downloadStatus
    val stickerData: s_2<Outcome<String>> = packRepos.stickerRemoveStatus
    val whatsappPackData: s_2<Outcome<WStickerPack>> = packRepos.packExportStatus
    val identifierData: s_2<Outcome<String>> = packRepos.reportStatus
    //#endregion
}
