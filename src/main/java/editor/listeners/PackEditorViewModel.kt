package editor.listeners

import androidx.lifecycle.ViewModel
import app.cropping.CropRepository
import app.cropping.PackRepository

class PackEditorViewModel(private val packRepos: PackRepository, private val cropRepos: CropRepository) : ViewModel() {
    /**
     * Exposes the pack repository's stickerAddStatus under the name packNames.
     */
    val packNames = packRepos.stickerAddStatus
}
