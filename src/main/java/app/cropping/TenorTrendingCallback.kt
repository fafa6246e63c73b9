/*
 * Delivers a Tenor trending reply into the repository's results LiveData. Unsuccessful responses
 * and call failures post a Failure. A successful body is marked for loading more, then posted as a
 * Success.
 */
package app.cropping

import app.download.Outcome
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.obretia.minovan.models.local.TenorResult

class TenorTrendingCallback(
    private val position: String?,
    private val repo: TenorRepository
) : Callback<TenorResult> {
    override fun onResponse(call: Call<TenorResult>, response: Response<TenorResult>) {
        if (!response.isSuccessful) {
            repo.results.value = Outcome.Failure(response.message())
            return
        }
        response.body()?.let {
            // A null or empty position gives false. A non-empty token such as a next-page value
            // gives true.
            it.isLoadMore = !position.isNullOrEmpty()
        }
        repo.results.value = Outcome.Success("SUCCESS_TRENDING", response.body()!!)
    }

    override fun onFailure(call: Call<TenorResult>, t: Throwable) {
        repo.results.value = Outcome.Failure(t.message.toString())
    }
}
