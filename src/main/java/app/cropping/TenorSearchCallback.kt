package app.cropping

import app.download.Outcome
import com.obretia.minovan.models.local.TenorResult

class TenorSearchCallback(
    private val searchPosition: String?,
    private val repo: TenorRepository
) : xm.d_2<TenorResult> {
    override fun a(call: xm.b_2<TenorResult>, response: xm.w_2<TenorResult>) {
        response.b?.let {
            // A non-empty position means this page continues an earlier one, so loadMore is set.
            it.loadMore = !searchPosition.isNullOrEmpty()
        }
        repo.results.j(Outcome.Success("SUCCESS_SEARCH", response.b))
    }

    override fun b(call: xm.b_2<TenorResult>, t: Throwable) {
        // A null message is posted as the text "null".
        repo.results.j(Outcome.Failure(t.message.toString()))
    }
}
