package packselect

import androidx.lifecycle.ViewModel
import app.cropping.CropRepository
import app.cropping.PackRepository

/**
 * The user's packs to choose from (first page loaded at once), and the status of adding the new
 * sticker to the chosen pack.
 */
class PackSelectViewModel(val packRepository: PackRepository, val cropRepository: CropRepository) : ViewModel() {
    val packsLiveData = packRepository.userPacksData
    val statusLiveData = packRepository.stickerAddStatus

    init {
        packRepository.loadUserPacks(false, false)
    }
}
