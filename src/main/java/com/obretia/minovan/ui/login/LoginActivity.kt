/*
 * Shows the sign-in screen: plays an entrance animation, then signs the user in with Google,
 * Facebook or Firebase anonymous auth, or opens LoginEmailActivity for email. onCreate must run
 * injection first, because the view model is built from the injected factory. It then sets up the
 * Google sign-in client and the Facebook callback manager that the click handlers and
 * onActivityResult depend on. The Google and Facebook buttons first clear every existing session,
 * then show a terms dialog, and start a provider flow only on accept. Google results come back
 * through onActivityResult, which swaps the account's ID token for a Firebase credential.
 */
package com.obretia.minovan.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.util.Log
import android.view.animation.AlphaAnimation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.lifecycle.ViewModelProvider
import app.listeners2.BaseStickerActivity
import app.listeners2.ProgressDialogHost
import butterknife.ButterKnife
import butterknife.OnClick
import com.obretia.minovan.R
import com.obretia.minovan.StickerApp
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import app.download.AppViewModelFactory
import app.download.UserPrefs
import javax.inject.Inject
import app.cropping.AuthResultListener
import app.login.CredentialSignInCallback
import app.login.FacebookLoginCallback
import app.login.LoginActivityCallback
import app.login.LoginViewModel
import app.observers.ScreenStateObserver

class LoginActivity : BaseStickerActivity() {

    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    @JvmField
    var viewModel: LoginViewModel? = null

    @Inject
    lateinit var pref: UserPrefs
    @JvmField
    var firebaseAuth: FirebaseAuth? = null
    private var signInClient: GoogleSignInClient? = null
    private var callbackManager: CallbackManager? = null
    private var facebookButton: LoginButton? = null
    private val animationDuration = 1000

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before the ViewModelProvider call below, because reading the
        // lateinit viewModelFactory earlier throws.
        StickerApp.appComponent!!.inject(this)
        setContentView(R.layout.activity_login)
        viewModel = ViewModelProvider(this, viewModelFactory)[LoginViewModel::class.java]
        // This binding wires the @OnClick methods below to their buttons; without it the Google,
        // Facebook and guest buttons do nothing.
        ButterKnife.bind(this)

        firebaseAuth = FirebaseAuth.getInstance()
        // A low stiffness of 50 and a damping ratio of 0.5 make the spring underdamped, so the
        // cloud overshoots and bounces before settling at translationY 0.
        val cloudAnimation = SpringAnimation(findViewById<ImageView>(R.id.ivCloudAnimator), DynamicAnimation.TRANSLATION_Y)
        val springForce = SpringForce()
        springForce.setFinalPosition(0f)
        springForce.setStiffness(50f)
        springForce.setDampingRatio(0.5f)
        cloudAnimation.setSpring(springForce)
        cloudAnimation.addEndListener(LoginActivityCallback.instance)
        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so 0.5/0.5 scales about the view's centre to
        // 70% over 300 ms, and fillAfter keeps it at 70%.
        val scaleAnimation = ScaleAnimation(1f, 0.7f, 1f, 0.7f, 1, 0.5f, 1, 0.5f)
        scaleAnimation.duration = 300
        scaleAnimation.fillAfter = true
        findViewById<ImageView>(R.id.ivCloudAnimator)!!.startAnimation(scaleAnimation)
        cloudAnimation.start()

        // One AlphaAnimation instance is shared by three views, so they fade in together over
        // animationDuration (1000 ms).
        val fadeInAnimation = AlphaAnimation(0f, 1f)
        fadeInAnimation.duration = animationDuration.toLong()
        findViewById<TextView>(R.id.tvWelcome)!!.startAnimation(fadeInAnimation)
        findViewById<TextView>(R.id.tvLoginToContinue)!!.startAnimation(fadeInAnimation)
        findViewById<RelativeLayout>(R.id.loginContainer)!!.startAnimation(fadeInAnimation)

        // Requesting an ID token with the web client id is what lets onActivityResult read
        // account.idToken to build the Firebase credential.
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        signInClient = GoogleSignIn.getClient(this, options)
        callbackManager = CallbackManager.Factory.create()
        facebookButton = findViewById(R.id.login_button)
        // These permissions are used when onFacebookClick triggers this button programmatically.
        facebookButton!!.setPermissions("email", "public_profile")
        facebookButton!!.registerCallback(callbackManager!!, FacebookLoginCallback(this))
        // Observing with this activity as the lifecycle owner stops updates once the activity is
        // destroyed.
        viewModel!!.state.observe(this, ScreenStateObserver(this, 1))
        findViewById<View>(R.id.btnEmail).setOnClickListener {
            startActivity(Intent(this, LoginEmailActivity::class.java))
        }
    }

    /**
     * Clears the Google client, Firebase and Facebook sessions so the next sign-in starts from no
     * account.
     */
    fun signOutAll() {
        signInClient!!.signOut()
        FirebaseAuth.getInstance().signOut()
        LoginManager.getInstance().logOut()
    }
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded, and the Facebook SDK acts only on its own request codes,
        // which delivers Facebook logins to FacebookLoginCallback.
        callbackManager!!.onActivityResult(requestCode, resultCode, data)
        // 12 is the request code of the Google sign-in intent
        if (requestCode == 12) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // getResult throws ApiException when sign-in fails or is cancelled; the catch
                // below only logs it.
                val account = task.getResult(ApiException::class.java)!!
                Log.d("LoginActivity", "firebaseAuthWithGoogle:" + account.id)
                val idToken = account.idToken
                firebaseAuth?.let {
                    // The null argument is the access token, so the credential is built from the
                    // Google ID token alone.
                    val credential = GoogleAuthProvider.getCredential(idToken, null)
                    showProgress()
                    // The activity-scoped listener is removed when the activity stops, so
                    // CredentialSignInCallback is not called on a stopped screen.
                    it.signInWithCredential(credential)
                        .addOnCompleteListener(this, CredentialSignInCallback(this))
                }
            } catch (e: ApiException) {
                Log.w("LoginActivity", "Google sign in failed", e)
            }
        }
    }

    @OnClick(R.id.btnGoogle)
    fun onGoogleClick() {
        // Sign-out happens before the dialog, so even a declined dialog leaves the user signed
        // out.
        signOutAll()
        showTermsDialog(object : TermsListener {
            override fun onAccept() {
                // This request code must match the check in onActivityResult, or the result is
                // ignored.
                startActivityForResult(signInClient!!.signInIntent, 12)
            }

            override fun onDecline() {
            }
        })
    }

    @OnClick(R.id.btnFacebook)
    fun onFacebookClick() {
        signOutAll()
        showTermsDialog(object : TermsListener {
            override fun onAccept() {
                // Clicking the Facebook LoginButton starts the SDK login, and its result returns
                // through onActivityResult to callbackManager.
                facebookButton!!.performClick()
            }

            override fun onDecline() {
            }
        })
    }

    @OnClick(R.id.btnGuest)
    fun onGuestClick() {
        signOutAll()
        // The progress indicator shows before the asynchronous anonymous sign-in;
        // AuthResultListener receives the completion, scoped to this activity.
        showProgress()
        firebaseAuth?.let {
            val task = it.signInAnonymously()
            task.addOnCompleteListener(this, AuthResultListener(this, 1) as OnCompleteListener<AuthResult>)
        }
    }

    companion object {
        const val STATE_FLAGS = 0
        /**
         * Holds the same value, 12, that the Google sign-in request and its result check use as a
         * literal.
         */
        const val REQUEST_CODE = 12
    }
}
