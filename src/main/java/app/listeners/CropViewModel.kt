package app.listeners

import androidx.lifecycle.b0_2
import androidx.lifecycle.s_2
import app.cropping.CropRepository
import app.download.Outcome

class CropViewModel(cropRepos: CropRepository) : b0_2() {

    val repo: CropRepository = cropRepos
    val errors: s_2<Outcome<String>>

    init {
        // errors is the same object as the repository's messages.
        errors = cropRepos.messages
    }

}
