package callbacks

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hands a Retrofit result to a ResultCallback: a successful response with a body is a success,
 * anything else an error with its message.
 */
class CallbackAdapter(private val callback: ResultCallback) : Callback<ResponseBody?> {
    override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
        val body = response.body()
        if (response.isSuccessful && body != null) callback.onSuccess(body)
        else callback.onError(response.message())
    }

    override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
        callback.onError(t.message.toString())
    }
}
