/*
 * Delivers a Tenor search reply into the repository's results LiveData. Non-successful HTTP
 * responses and network failures become a Failure. A successful body is flagged for loading more,
 * then posted as a Success.
 */
package app.cropping

import app.download.Outcome
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.obretia.minovan.models.local.TenorResult

class TenorSearchCallback(
    private val searchPosition: String?,
    private val repo: TenorRepository
) : Callback<TenorResult> {
    override fun onResponse(call: Call<TenorResult>, response: Response<TenorResult>) {
        if (!response.isSuccessful) {
            repo.results.value = Outcome.Failure(response.message())
            return
        }
        response.body()?.let {
            // A null or empty searchPosition, as on a first request, gives false. Any non-empty
            // token gives true.
            it.isLoadMore = !searchPosition.isNullOrEmpty()
        }
        // The !! throws if a successful response carries no body.
        repo.results.value = Outcome.Success("SUCCESS_SEARCH", response.body()!!)
    }

    override fun onFailure(call: Call<TenorResult>, t: Throwable) {
        repo.results.value = Outcome.Failure(t.message.toString())
    }
}
