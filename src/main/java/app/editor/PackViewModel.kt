/*
 * Keeps the given pack repository and republishes its stickerAddStatus under the name packNames.
 */
package app.editor

import androidx.lifecycle.ViewModel
import app.cropping.CropRepository
import app.cropping.PackRepository

class PackViewModel(packRepos: PackRepository, cropRepos: CropRepository): ViewModel() {

    val packRepository = packRepos
    val packNames = packRepos.stickerAddStatus

}
