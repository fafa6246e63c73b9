package api

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * The crop server's upload call: the image as part "file", the action and the colour components as
 * text parts.
 */
interface ApiRequest {
    @Multipart
    @POST("upload")
    fun upload(
        @Part("key") key: String,
        @Part("action") action: RequestBody,
        @Part("r") r: RequestBody,
        @Part("g") g: RequestBody,
        @Part("b") b: RequestBody,
        @Part file: MultipartBody.Part
    ): Call<ResponseBody?>?
}
