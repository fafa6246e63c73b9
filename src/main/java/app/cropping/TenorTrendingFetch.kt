/*
 * Enqueues a 50-item trending request from position, which TenorTrendingCallback answers.
 */
package app.cropping

fun fetchTrending(repo: TenorRepository, position: String?) {
    val result = repo.apis.trending(
        "YOUR_TENOR_API_KEY",
        50,
        position,
        "minimal"
    )

    result.enqueue(TenorTrendingCallback(position, repo))
}
