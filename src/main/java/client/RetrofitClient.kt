package client

import retrofit2.Retrofit

/**
 * The one Retrofit client of the crop server, built on first use.
 */
object RetrofitClient {
    var instance: Retrofit? = null
}
