package app.cropping

import androidx.lifecycle.MutableLiveData
import app.download.Outcome

/**
 * Failure twin of FragmentUtils.postSuccess (also called as MessageUtils.postFailure and failure).
 */
object ErrorHelpers {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun postFailure(message: String, liveData: MutableLiveData<*>) {
        (liveData as MutableLiveData<Any?>).value = Outcome.Failure<Any>(message)
    }
}
