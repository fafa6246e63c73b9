package app.home.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData as s_2
import app.cropping.PackRepository
import app.download.Outcome
import com.obretia.minovan.models.firestore.PacksList

/**
 * Exposes the pack repository and its state streams to the pack screens.
 */
class PackListViewModel(packRepos: PackRepository) : ViewModel() {

    /**
     * This is the same repository reference that was passed in.
     */
    @JvmField
    val repository: PackRepository = packRepos

    /** State of the user's pack list. */
    val packsState: s_2<Outcome<PacksList>> = packRepos.userPacksData

    /**
     * createState reads packDeleteStatus, renameState reads downloadStatus, and deleteState reads
     * reportStatus.
     */
    val createState: s_2<Outcome<String>> = packRepos.packDeleteStatus

    val renameState: s_2<Outcome<String>> = packRepos.downloadStatus

    val deleteState: s_2<Outcome<String>> = packRepos.reportStatus

}
