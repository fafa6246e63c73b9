/*
 * Exposes the pack and category LiveData owned by the repositories and keeps a Firestore listener
 * on the categories collection, ordered by its order field, until onCleared removes it. loadPacks
 * does nothing unless the pack repository has a searcher. When it does, it clears the packs state
 * and runs a ping command on an IO thread. A failed ping posts a no-internet Failure, and a
 * successful one passes the query on to searchPublicPacks.
 */
package app.search.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cropping.CategoriesLoadListener
import app.cropping.CategoryRepository
import app.cropping.PackRepository
import app.cropping.SupportUtils
import app.cropping.searchPublicPacks
import app.download.Outcome
import com.obretia.minovan.R
import com.obretia.minovan.models.firestore.Category
import com.obretia.minovan.models.firestore.PacksList
import com.google.firebase.firestore.ListenerRegistration
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PacksViewModel(packRepos: PackRepository, categoryRepos: CategoryRepository) :
    ViewModel() {
    val packsState: MutableLiveData<Outcome<PacksList>>
    val categoriesState: MutableLiveData<Outcome<List<Category>>>
    val packRepository: PackRepository
    private val categoryRepository: CategoryRepository
    private val categoriesRegistration: ListenerRegistration

    init {
        this.packRepository = packRepos
        this.categoryRepository = categoryRepos
        // Both casts throw at construction if a repository exposes plain LiveData instead of
        // MutableLiveData.
        packsState = packRepos.featuredPacksData as MutableLiveData<Outcome<PacksList>>
        categoriesState = categoryRepos.categories as MutableLiveData<Outcome<List<Category>>>
        SupportUtils.postLabel(null, categoriesState)
        // The registration is kept so that onCleared can detach the listener; until then category
        // snapshots keep reaching CategoriesLoadListener.
        categoriesRegistration = categoryRepos.fireDB.collection("categories").orderBy("order")
            .addSnapshotListener(CategoriesLoadListener(categoryRepos))
    }

    override fun onCleared() {
        categoriesRegistration.remove()
        super.onCleared()
    }

    fun loadPacks(query: String?, loadMore: Boolean) {
        val repos = packRepository
        if (repos.searcher != null) {
            // Uses value rather than postValue, so loadPacks must be called on the main thread;
            // the later updates come from the IO thread and therefore use postValue.
            repos.featuredPacksData.value = Outcome.Empty(null)
            // Connectivity check: one ping, the command a setting (string ping_command or the
            // system property ping.command)
            // The check and the search run off the caller's thread and are not tied to this
            // ViewModel's lifetime.
            GlobalScope.launch(Dispatchers.IO) {
                val runtime = Runtime.getRuntime()
                val pingCommand = System.getProperty("ping.command", repos.context.getString(R.string.ping_command))
                var result = 0
                try {
                    // Result becomes 1 only when the process exits with 0. An IOException or an
                    // interrupt leaves it at 0, which counts as offline. destroy runs in finally,
                    // so the process is released even if waitFor is interrupted.
                    result = if (runtime.exec(pingCommand).run { try { waitFor() } finally { destroy() } } == 0) 1 else 0
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                if (result == 0) {
                    repos.featuredPacksData
                        .postValue(Outcome.Failure(repos.context.getString(R.string.no_internet)))
                } else {
                    // query must be non-null here, or the IO coroutine fails with a
                    // NullPointerException after the ping succeeds.
                    searchPublicPacks(
                        query!!,
                        40,
                        repos,
                        loadMore
                    )
                }
            }
        }
    }
}
