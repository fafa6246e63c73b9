package app.ui.selectgif

import androidx.lifecycle.ViewModel
import app.cropping.TenorRepository
import app.cropping.fetchSearch
import app.cropping.fetchTrending

/**
 * GIF picker: Tenor trending when there are no search words, else a search; a position asks for a
 * later page. Both arrive in [searchResults], the repository's own holder.
 */
class GifSearchViewModel(val tenorRepository: TenorRepository) : ViewModel() {

    val searchResults = tenorRepository.results

    fun search(query: String?, position: String? = null) {
        if (query.isNullOrBlank()) {
            fetchTrending(tenorRepository, position)
        } else {
            fetchSearch(tenorRepository, query.trim(), position)
        }
    }
}
