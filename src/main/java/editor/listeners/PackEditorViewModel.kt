/*
 * Holds the pack and crop repositories for the pack editor. It exposes the pack repository's
 * sticker-add status both directly as packNames and as a loading flag that is true while the
 * status is Outcome.Loading.
 */
package editor.listeners

import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.cropping.CropRepository
import app.download.Outcome
import app.cropping.PackRepository

class PackEditorViewModel(private val packRepos: PackRepository, private val cropRepos: CropRepository) : ViewModel() {
    val packNames = packRepos.stickerAddStatus
    val packRepository: PackRepository = packRepos
    val cropRepository: CropRepository = cropRepos

    /** True while a sticker is being added to a pack. */
    val loading: LiveData<Boolean> = Transformations.map(packRepos.stickerAddStatus) { it is Outcome.Loading<*> }
}
