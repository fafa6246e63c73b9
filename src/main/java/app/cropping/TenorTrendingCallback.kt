package app.cropping

import app.download.Outcome
import com.obretia.minovan.models.local.TenorResult

class TenorTrendingCallback(
    private val position: String?,
    private val repo: TenorRepository
) : xm.d_2<TenorResult> {
    override fun a(call: xm.b_2<TenorResult>, response: xm.w_2<TenorResult>) {
        response.b?.let {
            // A non-empty position marks a continuation page, so loadMore is set.
            it.loadMore = !position.isNullOrEmpty()
        }
        repo.results.j(Outcome.Success("SUCCESS_TRENDING", response.b))
    }

    override fun b(call: xm.b_2<TenorResult>, t: Throwable) {
        // A null message is posted as the text "null".
        repo.results.j(Outcome.Failure(t.message.toString()))
    }
}
