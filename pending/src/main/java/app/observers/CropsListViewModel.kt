package app.observers

import androidx.lifecycle.ViewModel
import app.cropping.CropRepository

/**
 * The server-crops list: [screenState] carries the user's crops, [crops] the progress and errors
 * of loading and deleting them. Both are the repository's own holders.
 */
class CropsListViewModel(val cropsRepository: CropRepository) : ViewModel() {
    val crops = cropsRepository.cropStatus
    val screenState = cropsRepository.serverCrops
}
