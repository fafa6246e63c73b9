/*
 * Runs the settings screen, where Google or Facebook accounts are signed in to or linked with
 * Firebase authentication, and where listeners are attached to the menu rows. onCreate builds the
 * Google and Facebook clients and hands this activity to each listener. Google results come back
 * through onActivityResult, and Facebook results through the callback manager that
 * onActivityResult feeds. Both credential paths either link to the current Firebase user or sign
 * in fresh, then report to completion listeners. onResume reloads the account state from
 * preferences and, when signOutPending is set, resets the switches, signs out of Google and
 * unlinks the recorded provider.
 */
package com.obretia.minovan.ui.settings

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.listeners2.BaseStickerActivity
import app.listeners2.ButtonClickListener
import app.listeners2.MultiClickListener
import com.obretia.minovan.R
import com.obretia.minovan.StickerApp
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.suke.widget.SwitchButton
import es.dmoral.toasty.Toasty
import app.crop.ActionClickListener
import app.crop.ClickListener2
import app.crop.ClickListener
import app.cropping.PackEditOrSignInListener
import app.download.AppViewModelFactory
import app.download.UserPrefs
import javax.inject.Inject
import app.settings.login.SwitchListener as CallbackHandler
import app.listeners.ClickDispatcher
import app.listeners.MenuClickListener
import app.listeners.ResultObserver
import app.settings.login.FacebookLoginCallback
import app.settings.login.IdTokenListener
import app.settings.login.SettingsViewModel
import app.settings.login.UnlinkListener
import app.settings.login.SwitchListener

class SettingsActivity : BaseStickerActivity() {

    var viewModel: SettingsViewModel? = null
    /**
     * Injected in onCreate, but onResume replaces it with a new wrapper over sharedPreferences, so
     * the shown values are read again each time the screen resumes.
     */
    @Inject
    lateinit var pref: UserPrefs
    var mAuth: FirebaseAuth? = null


    @JvmField
    var googleSignInClient: GoogleSignInClient? = null
    /**
     * Needs every activity result passed to it, or the Facebook login button's callback never
     * receives the login outcome.
     */
    var callbackManager: CallbackManager? = null
    var loginButton: LoginButton? = null
    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    /**
     * When true, the next onResume runs the sign-out steps once and sets it back to false.
     */
    @JvmField
    var signOutPending: Boolean = false
    /**
     * Provider ID to unlink from the Firebase user during a pending sign-out; null skips the
     * unlinking.
     */
    var provider: String? = null


    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to the Facebook callback manager first, whatever its request code.
        callbackManager!!.onActivityResult(requestCode, resultCode, data)
        // Request code 12 is handled as the Google sign-in result, and its ID token is linked to
        // the current Firebase user when one exists.
        if (requestCode == 12) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // Google Sign In was successful, authenticate with Firebase
                val account = task.getResult(ApiException::class.java)!!
                Log.d("SettingsActivity", "firebaseAuthWithGoogle:" + account.id)
                signInWithIdToken(account.idToken, true)
            } catch (e: ApiException) {
                // Google Sign In failed
                Log.w("SettingsActivity", "Google sign in failed", e)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent = StickerApp.appComponent!!
        // Injection fills pref and viewModelFactory, so it has to come before the view model
        // lookup below.
        appComponent.inject(this)

        setContentView(R.layout.activity_settings)
        viewModel = ViewModelProvider(this, viewModelFactory).get(SettingsViewModel::class.java)

        // Initialize Firebase Auth
        mAuth = FirebaseAuth.getInstance()

        findViewById<LinearLayout>(R.id.btnLanguage).setOnClickListener(MenuClickListener(this, 7))
        // Configure Google Sign In
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        // The options ask for an ID token and the email address; signInWithIdToken later turns
        // that ID token into a Firebase credential.
        googleSignInClient = GoogleSignIn.getClient(this, gso)

        callbackManager = CallbackManager.Factory.create()
        loginButton = findViewById<LoginButton>(R.id.login_button)
        // The login button asks for the email and public_profile permissions, and its outcome goes
        // to FacebookLoginCallback through callbackManager.
        loginButton!!.setPermissions("email", "public_profile")
        loginButton!!.registerCallback(callbackManager!!, FacebookLoginCallback(this))
        val switchFacebook: SwitchButton = findViewById(R.id.switchFacebook)
        switchFacebook.setOnCheckedChangeListener(SwitchListener(this, 1))
        val switchGoogle: SwitchButton = findViewById(R.id.switchGoogle)
        // CallbackHandler is only an import alias of SwitchListener, so both switches get the same
        // listener class, built with the codes 1 and 2.
        switchGoogle.setOnCheckedChangeListener(CallbackHandler(this, 2))
        // Observed with this activity as lifecycle owner, so message updates stop once the
        // activity is destroyed.
        viewModel!!.messages.observe(this, ResultObserver(this, 1))
        findViewById<LinearLayout>(R.id.btnLogout).setOnClickListener(ClickListener(this, 4))
        findViewById<ImageButton>(R.id.btnBack).setOnClickListener(ActionClickListener(this, 7))
        findViewById<LinearLayout>(R.id.btnShare).setOnClickListener(ClickListener2(this, 7))
        findViewById<LinearLayout>(R.id.btnRate).setOnClickListener(MultiClickListener(this, 8))
        findViewById<LinearLayout>(R.id.btnFeedback).setOnClickListener { showFeedbackDialog() }
        findViewById<LinearLayout>(R.id.btnPrivacy).setOnClickListener(ButtonClickListener(this, 8))
        findViewById<LinearLayout>(R.id.btnTerms).setOnClickListener(ClickDispatcher(this, 7))
        findViewById<LinearLayout>(R.id.btnAttributions).setOnClickListener {
            openWebPage(getString(R.string.attributions), "attributions_url")
        }
    }


    override fun onResume() {
        pref = UserPrefs(sharedPreferences)
        findViewById<TextView>(R.id.tvUsername)
                .setText(getString(R.string.hi_, pref.authUsername.run {
                    if (isNullOrEmpty()) {
                        "guest"
                    } else {
                        pref.authUsername
                    }
                }))
        findViewById<TextView>(R.id.tvLanguageSelect).text = pref.language
        val isSignedIn = pref.isSignedIn
        val signInPending = pref.isSignInPending
        // The logout row and the connect layout are opposites. Being signed in with no sign-in
        // pending shows logout and hides the connect options, and every other combination does the
        // reverse.
        findViewById<LinearLayout>(R.id.btnLogout).visibility = if (isSignedIn && !signInPending) View.VISIBLE else View.GONE

        findViewById<LinearLayout>(R.id.connectsLayout).visibility = if (isSignedIn && !signInPending) View.GONE else View.VISIBLE

        if (signOutPending) {
            // The flag is cleared first, so a later resume does not repeat the sign-out.
            signOutPending = false
            findViewById<SwitchButton>(R.id.switchGoogle).isChecked = false
            findViewById<SwitchButton>(R.id.switchFacebook).isChecked = false

            // signOut returns a Task, and its outcome is not waited for here.
            googleSignInClient!!.signOut()

            if (provider != null) {
                // This needs a signed-in Firebase user, because currentUser!! throws otherwise.
                // Unlinking happens only when a linked provider was recorded.
                mAuth!!.currentUser!!.unlink(provider!!).addOnCompleteListener(this, UnlinkListener(this))
            }
        }
        super.onResume()
    }



    /**
     * Builds a Google credential from the ID token with no access token, then links it to the
     * signed-in Firebase user or signs in with it. Only linkWithCred == true together with an
     * existing user leads to linking; false, null or no current user all sign in. IdTokenListener
     * receives this activity and the token.
     */
    fun signInWithIdToken(idToken: String?, linkWithCred: Boolean?) {
        val authCredential = GoogleAuthProvider.getCredential(idToken, null)
        val authRes = if (linkWithCred == true && mAuth!!.currentUser != null) {
            mAuth!!.currentUser!!.linkWithCredential(authCredential)
        } else {
            mAuth!!.signInWithCredential(authCredential)
        }
        authRes.addOnCompleteListener(this, IdTokenListener(this, idToken))
    }

    /**
     * Makes the same link-or-sign-in choice as signInWithIdToken, using a Facebook credential
     * built from the access token. For example, true with no current user still signs in. The
     * completion listener also receives the access token.
     */
    fun handleFacebookAccessToken(accessToken: AccessToken, linkWithCred: Boolean?) {
        val facebookCredential = FacebookAuthProvider.getCredential(accessToken.token)
        val authRes = if (linkWithCred == true && mAuth!!.currentUser != null) {
            mAuth!!.currentUser!!.linkWithCredential(facebookCredential)
        } else {
            mAuth!!.signInWithCredential(facebookCredential)
        }
        authRes.addOnCompleteListener(this, PackEditOrSignInListener(this, accessToken, 1) as OnCompleteListener<AuthResult>)
    }

    /**
     * Opens WebActivity with the given title and a URL read from remote config. It first checks
     * that the cookie manager can be obtained; if that throws, it shows an error toast and returns
     * without opening anything.
     */
    fun openWebPage(title: String, urlKey: String) {
        var cancel = false
        try {
            CookieManager.getInstance()
        } catch (e: Exception) {
            cancel = true
        }
        if (cancel) {
            try {
                Toasty.error(this,
                    getString(R.string.enable_webview), Toast.LENGTH_LONG).apply { show() }
            } catch (e: Resources.NotFoundException) {
                Toasty.error(this,
                    getString(R.string.enable_webview),
                    Toast.LENGTH_LONG,
                    false).show()
            }
            return
        }
        // The page address is read from remote config under the given key
        val webUrl = FirebaseRemoteConfig.getInstance().getString(urlKey)
        // These extra keys, web_title and web_url, must match the keys WebActivity reads.
        startActivity(Intent(this, WebActivity::class.java).also {
            it.putExtra("web_title", title)
            it.putExtra("web_url", webUrl)
        })

    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
