package app.tenor

import android.content.Context
import com.obretia.minovan.R
import com.obretia.minovan.models.local.TenorResult
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Tenor's GIF API (v1): trending and search pages of [TenorResult].
 */
interface TenorApi {

    @GET("trending")
    fun trending(
        @Query("key") key: String,
        @Query("limit") limit: Int,
        @Query("pos") pos: String?,
        @Query("media_filter") mediaFilter: String
    ): Call<TenorResult>

    @GET("search")
    fun search(
        @Query("key") key: String,
        @Query("media_filter") mediaFilter: String,
        @Query("limit") limit: Int,
        @Query("q") q: String,
        @Query("pos") pos: String?
    ): Call<TenorResult>

    companion object {
        /**
         * The base URL Retrofit is built with: the system property `tenor.base_url` when set (a local server),
         * else the string resource `tenor_base_url`.
         */
        @JvmStatic
        fun baseUrl(context: Context): String =
            System.getProperty("tenor.base_url") ?: context.getString(R.string.tenor_base_url)
    }
}
