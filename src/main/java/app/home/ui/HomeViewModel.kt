package app.home.ui

import androidx.lifecycle.ViewModel
import app.cropping.CropRepository

/**
 * Home's ViewModel: the user's server crops, read by the create button's badge and the crop strip
 * of the my-packs list, and the status of a crop action.
 */
class HomeViewModel(val repository: CropRepository) : ViewModel() {
    val homeState = repository.serverCrops
    val cropResults = repository.serverCrops
    val cropEvents = repository.cropStatus
}
