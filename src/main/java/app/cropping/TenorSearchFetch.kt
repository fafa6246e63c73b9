/*
 * Enqueues an asynchronous Tenor search for 50 results, starting at searchPosition, and
 * TenorSearchCallback handles the reply.
 */
package app.cropping

fun fetchSearch(repo: TenorRepository, query: String, searchPosition: String?) {
    val result = repo.apis.search(
        "YOUR_TENOR_API_KEY",
        "minimal",
        50,
        query,
        searchPosition
    )

    result.enqueue(TenorSearchCallback(searchPosition, repo))
}
