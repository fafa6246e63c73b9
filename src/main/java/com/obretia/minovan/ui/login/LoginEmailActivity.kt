/*
 * Runs the email sign-in screen opened from LoginActivity. onCreate injects dependencies before
 * building LoginEmailViewModel from the injected factory. It replays the same entrance as the main
 * login screen: a spring bounce and a shrink on the cloud, plus a 1000 ms fade of the headings and
 * container. After that, view model state goes to ResultObserver and login button taps go to
 * ActionClickListener.
 */
package com.obretia.minovan.ui.login

import android.os.Bundle
import android.view.animation.AlphaAnimation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.lifecycle.ViewModelProvider
import app.listeners2.ActionClickListener
import app.listeners2.BaseStickerActivity
import com.obretia.minovan.R
import com.obretia.minovan.StickerApp
import com.google.firebase.auth.FirebaseAuth
import app.download.AppViewModelFactory
import app.download.UserPrefs
import app.crop.ResultObserver
import javax.inject.Inject
import app.login.LoginEmailCallback
import app.login.LoginEmailViewModel

class LoginEmailActivity : BaseStickerActivity() {

    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    @Inject
    lateinit var pref: UserPrefs

    @JvmField
    var emailViewModel: LoginEmailViewModel? = null
    @JvmField
    var firebaseAuth: FirebaseAuth? = null
    private val animationDuration = 1000

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before the ViewModelProvider line, since viewModelFactory is lateinit and
        // only set by injection.
        StickerApp.appComponent!!.inject(this)
        setContentView(R.layout.activity_login_email)
        emailViewModel = ViewModelProvider(this, viewModelFactory)[LoginEmailViewModel::class.java]
        firebaseAuth = FirebaseAuth.getInstance()

        val ivCloudAnimator = findViewById<ImageView>(R.id.ivCloudAnimator)
        // Stiffness 50 with damping 0.5 gives an underdamped bounce that settles at translationY
        // 0, the same as LoginActivity.
        val cloudAnimation = SpringAnimation(ivCloudAnimator, DynamicAnimation.TRANSLATION_Y)
        val springForce = SpringForce()
        springForce.setFinalPosition(0f)
        springForce.setStiffness(50f)
        springForce.setDampingRatio(0.5f)
        cloudAnimation.setSpring(springForce)
        val callbackInstance = LoginEmailCallback.instance
        cloudAnimation.addEndListener(callbackInstance)

        // Pivot type 1 means relative to the view itself, so the cloud shrinks about its centre to
        // 70% in 300 ms and stays there because of fillAfter.
        val scaleAnimation = ScaleAnimation(1f, 0.7f, 1f, 0.7f, 1, 0.5f, 1, 0.5f)
        scaleAnimation.duration = 300
        scaleAnimation.fillAfter = true
        ivCloudAnimator!!.startAnimation(scaleAnimation)
        cloudAnimation.start()

        // This single instance is started on all three views below, so they fade in at the same
        // time.
        val fadeInAnimation = AlphaAnimation(0f, 1f)
        fadeInAnimation.duration = animationDuration.toLong()

        findViewById<TextView>(R.id.tvWelcome)!!.startAnimation(fadeInAnimation)
        findViewById<TextView>(R.id.tvLoginToContinue)!!.startAnimation(fadeInAnimation)
        findViewById<RelativeLayout>(R.id.loginContainer)!!.startAnimation(fadeInAnimation)
        // State is observed against this activity's lifecycle, so ResultObserver gets no updates
        // after destroy.
        emailViewModel!!.state.observe(this, ResultObserver(this, 2))
        findViewById<FrameLayout>(R.id.btnLogin).setOnClickListener(ActionClickListener(this, 9))
    }

    companion object {
        const val STATE_FLAGS = 0
        const val DEFAULT_VALUE = 0
    }
}
