package presenter

import android.content.SharedPreferences

/**
 * Holds the sign-in flags SplashActivity routes on; the activity re-reads them from
 * [sharedPreferences] on every resume.
 */
class SplashPresenter(val sharedPreferences: SharedPreferences) {
    var authorized: Boolean? = null
    var guest: Boolean? = null
    var hasUsername: Boolean? = null
    private var view: SplashView? = null

    fun attachView(view: SplashView) {
        this.view = view
    }

    fun detachView(view: SplashView) {
        if (this.view === view) this.view = null
    }
}
