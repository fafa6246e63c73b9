/*
 * Exposes the crop repository and its messages LiveData; errors refers to that same object, so
 * observers see repository messages directly.
 */
package app.listeners

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cropping.CropRepository
import app.download.Outcome

class CropViewModel(cropRepos: CropRepository) : ViewModel() {

    val repo: CropRepository = cropRepos
    val errors: MutableLiveData<Outcome<String>?>

    init {
        errors = cropRepos.messages
    }

}
