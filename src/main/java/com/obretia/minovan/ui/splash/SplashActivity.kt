/*
 * Sends the user from the launch screen to the next screen each time it resumes, based on stored
 * login state. A SplashPresenter over the app's shared preferences is created in onCreate.
 * onResume refreshes the presenter's flags from UserPrefs and starts the set-username, home or
 * login screen, plus a pack preview from a deep link, then finishes.
 */
package com.obretia.minovan.ui.splash

import android.content.Intent
import android.os.Bundle
import com.obretia.minovan.StickerApp
import app.download.UserPrefs
import app.listeners2.BaseStickerActivity
import constants.AppConstants
import presenter.SplashPresenter
import presenter.SplashView
import com.obretia.minovan.ui.home.HomeActivity
import com.obretia.minovan.ui.login.LoginActivity
import com.obretia.minovan.ui.pack_preview.PackPreviewActivity
import com.obretia.minovan.ui.set_username.SetUsernameActivity

class SplashActivity : BaseStickerActivity(), SplashView {
    lateinit var mPresenter: SplashPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter must exist before onResume, which reads its sharedPreferences; if the app
        // component is not yet set up, the !! throws.
        mPresenter = SplashPresenter(StickerApp.appComponent!!.sharedPreferencesProvider.get())
        mPresenter.attachView(this)
    }

    override fun onDestroy() {
        mPresenter.detachView(this)
        super.onDestroy()
    }

    override fun onResume() {
        // The flags are read again on every resume, so changed preferences take effect the next
        // time this screen resumes.
        val userPrefs = UserPrefs(mPresenter.sharedPreferences)
        mPresenter.authorized = userPrefs.authorized
        mPresenter.guest = userPrefs.isGuest
        mPresenter.hasUsername = userPrefs.authUsername != null

        if (mPresenter.authorized!!) {
            // Only a signed-in non-guest with no stored username is sent to choose one; guests and
            // users who already have a username both go home.
            if (!mPresenter.guest!! && !mPresenter.hasUsername!!) {
                val intent = Intent(
                    this@SplashActivity,
                    SetUsernameActivity::class.java
                )
                startActivity(intent)
                finish()
            } else {
                val intent = Intent(
                    this@SplashActivity,
                    HomeActivity::class.java
                )
                startActivity(intent)

                // check deeplink
                val data = if (this.intent == null) null else this.intent.data
                // A launch URI such as ...?pack_id=42 yields 42, which is passed on so the preview
                // opens above home; a missing intent, URI or parameter skips the preview.
                val packId = if (data == null) null else data.getQueryParameter("pack_id")
                if (packId != null) {
                    val previewIntent = Intent(
                        this@SplashActivity,
                        PackPreviewActivity::class.java
                    )
                    previewIntent.putExtra("pack_id", packId)
                    startActivity(previewIntent)
                }
                // Every branch finishes, so the splash screen is never left on the back stack.
                finish()
            }
        } else {
            val creatorApp: Boolean = AppConstants.CREATOR_APP

            val intent = Intent(
                this@SplashActivity,
                LoginActivity::class.java
            )
            startActivity(intent)
            finish()
        }

        super.onResume()
    }
}
