package callbacks

import okhttp3.ResponseBody

/**
 * Result of a call to the crop server.
 */
interface ResultCallback {
    fun onSuccess(response: ResponseBody)
    fun onError(message: String)
}
