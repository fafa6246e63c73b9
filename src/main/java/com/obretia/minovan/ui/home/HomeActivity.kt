/*
 * Runs the home screen. It sets up the navigation host, the toolbar buttons, a view-model state
 * observer and an exit dialog that carries native ads, and on a normal launch it may show an
 * app-open ad. onCreate builds all of this once. onResume runs on every return to the front: it
 * asks for renewed terms consent before the update check, reloads server crops, and shows any
 * pending crop notification or feedback prompt. UpdateChecker reports back through onUpdateCheck,
 * where updateDialogShown stops a declined optional update from prompting again within this
 * instance.
 */
package com.obretia.minovan.ui.home

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.obretia.minovan.R
import com.obretia.minovan.StickerApp
import com.obretia.minovan.models.firestore.CropNotif
import com.obretia.minovan.ui.home.search_packs.SearchFragment
import com.obretia.minovan.ui.splash.SplashActivity
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.listeners2.BaseStickerActivity
import app.listeners2.ButtonClickListener
import app.listeners2.ClickHandler
import app.home.callbacks.HomeStateObserver
import app.home.ui.HomeViewModel
import app.home.callbacks.NativeAdBinder
import app.home.callbacks.NavButtonsDestinationListener
import app.listeners.ActionClickListener
import app.listeners.ToolbarClickListener
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView
import app.download.AppOpenAdCallback
import app.download.AppUtils
import app.download.AppViewModelFactory
import app.download.UpdateChecker
import app.download.UserPrefs
import javax.inject.Inject

class HomeActivity : BaseStickerActivity(), UpdateChecker.UpdateListener {

    @Inject
    lateinit var viewModelFactory: AppViewModelFactory
    /**
     * Assigned in onCreate through the injected factory, so injection must already have run.
     */
    lateinit var homeViewModel: HomeViewModel
    /**
     * Becomes true only when the user declines an optional update, and makes later onUpdateCheck
     * calls return at once.
     */
    @JvmField
    var updateDialogShown: Boolean = false

    lateinit var navController: NavController
    lateinit var navHostFragment: NavHostFragment
    /**
     * Stays null until onCreate builds it; onBackPressed finishes the activity directly while it
     * is null.
     */
    private var exitDialog: AlertDialog? = null
    /**
     * One request object serves the exit-dialog ad load.
     */
    private val adRequest: AdRequest = AdRequest.Builder().build()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StickerApp.appComponent!!.inject(this)
        homeViewModel = ViewModelProvider(this, viewModelFactory)[HomeViewModel::class.java]

        // The layout has to be set before findFragmentById, or the lookup returns null and the
        // cast to NavHostFragment fails.
        setContentView(R.layout.activity_home)

        navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        navController.addOnDestinationChangedListener(NavButtonsDestinationListener(this))
        findViewById<FrameLayout>(R.id.btnCreate)
            .setOnClickListener(ToolbarClickListener(this, 4))
        findViewById<ImageButton>(R.id.btnSearch)
            .setOnClickListener(ActionClickListener(this, 3))
        findViewById<ImageButton>(R.id.btnMyPack)
            .setOnClickListener(app.listeners2.ActionClickListener(this, 7))

        // The observer is bound to this activity's lifecycle, so it receives state only while the
        // activity is started.
        homeViewModel.homeState.observe(this, HomeStateObserver(this, 0))

        // Exit confirmation dialog that also shows a native ad
        val exitDialogBuilder = AlertDialog.Builder(this)
        exitDialog = exitDialogBuilder.create()
        val dialogLayout = LayoutInflater.from(this).inflate(R.layout.dialog_ad_exit, null, false)

        dialogLayout.findViewById<NativeAdView>(R.id.adContent).visibility = View.VISIBLE
        val mDialogWindow = exitDialog!!.window
        // The transparent window background lets the inflated layout's own background show instead
        // of the default dialog frame.
        mDialogWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val builder =
            AdLoader.Builder(this, getString(R.string.admob_unit_native_exit))
        builder.forNativeAd(NativeAdBinder(this, dialogLayout))
        val ops = NativeAdOptions.Builder()
            .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT)
            .setRequestCustomMuteThisAd(true)
            .build()
        // Requests up to three native ads with the shared request, and each ad that arrives is
        // handed to NativeAdBinder together with dialogLayout.
        builder.withNativeAdOptions(ops).build()
            .loadAds(adRequest, 3)

        // Back only hides the dialog and leaves the activity running.
        dialogLayout.findViewById<ImageButton>(R.id.btnBack)
            .setOnClickListener { exitDialog!!.dismiss() }
        dialogLayout.findViewById<Button>(R.id.btnExitNo)
            .setOnClickListener(ButtonClickListener(dialogLayout, 5))
        dialogLayout.findViewById<Button>(R.id.btnExitYes)
            .setOnClickListener(ClickHandler(this, 4))
        exitDialog!!.setView(dialogLayout)


        // The extra defaults to false, so only launches that set is_refresh_app to true skip the
        // app-open ad logic.
        if (!intent.getBooleanExtra("is_refresh_app", false)) {
            // Show the app open ad if one is loaded and none is on screen, else load a new one
            val appOpenAdManager = StickerApp.instance!!.appOpenAdManager!!
            Log.d(
                appOpenAdManager.tag,
                "${appOpenAdManager.isShowingAd} -- ${appOpenAdManager.isAdAvailable()}"
            )
            // An ad is shown only when none is already on screen and a loaded one exists;
            // otherwise a load starts so a later launch can have one.
            if (!appOpenAdManager.isShowingAd && appOpenAdManager.isAdAvailable() &&
                (this as Any) !is SplashActivity
            ) {
                Log.d(appOpenAdManager.tag, "Will show ad.")
                val callback = AppOpenAdCallback(appOpenAdManager)
                // The callback is attached before show() so the ad's full-screen events reach
                // AppOpenAdCallback.
                appOpenAdManager.appOpenAd!!.setFullScreenContentCallback(callback)
                appOpenAdManager.appOpenAd!!.show(this)
            } else {
                Log.d(appOpenAdManager.tag, "Can not show ad.")
                appOpenAdManager.loadAd()
            }
        }


        // One-time onboarding hint on the create button
        val target = findViewById<FrameLayout>(R.id.btnCreate)
        // singleUse keys the hint to SHOWCASE_HOME, so the showcase library displays it only the
        // first time.
        MaterialShowcaseView.Builder(this)
            .setDismissOnTouch(true)
            .setTargetTouchable(true)
            .setTarget(target)
            .setDismissText(getString(R.string.onboard_dismiss))
            .setContentText(getString(R.string.onboard_home))
            .singleUse(SHOWCASE_HOME)
            .show()
    }

    override fun onBackPressed() {
        // The non-null assertion throws if the controller has no current destination.
        val currentDestination = navController.currentDestination!!
        // Every destination other than search gets the default back behavior.
        if (currentDestination.id != R.id.searchFragment) {
            super.onBackPressed()
        } else {
            val navHostFragment =
                navHostFragment
            // The first child fragment of the nav host is treated as the search screen.
            val searchFragmentInstance: SearchFragment? =
                navHostFragment.getChildFragmentManager().getFragments().get(ZERO) as SearchFragment?
            if (searchFragmentInstance != null && searchFragmentInstance.searchVisible) {
                // While the search UI is open, back leaves search mode instead of offering to
                // exit.
                searchFragmentInstance.setSearchMode(false)
            } else {
                if (exitDialog != null) {
                    // The check keeps a second back press from showing an already visible dialog
                    // again.
                    if (!exitDialog!!.isShowing) {
                        exitDialog!!.show()
                    }
                } else {
                    finish()
                }
            }
        }
    }

    override fun onResume() {
        val updateChecker = UpdateChecker.UpdateCheckBuilder(this)
        updateChecker.listener = this
        val updateCheckBuilder = updateChecker
        val userPrefs = UserPrefs(sharedPreferences)
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // Terms count as changed while the accepted (stored) terms version is older than the one in
        // Remote Config.
        val termsChanged =
                AppUtils.isVersionOlder(
                    userPrefs.termsVersion!!,
                    remoteConfig.getString(TERMS_VERSION)
                )
        // When the terms have changed, the update check is deferred to ConsentCallback. If the
        // user declines, no update check runs on this resume.
        if (termsChanged) {
            showTermsDialog(ConsentCallback( updateCheckBuilder))
        } else {
            updateCheckBuilder.build()
        }

        // Server crops are reloaded on every resume, not just once at creation.
        homeViewModel.repository.loadServerCrops()
        val cropNotif =
            intent.getParcelableExtra<CropNotif?>("crop_notification_extra")
        if (cropNotif != null) {
            showCropResultDialog(cropNotif, null)
            // Removing the extra stops the same crop result from being shown again on the next
            // resume.
            intent.removeExtra("crop_notification_extra")
        }
        val userPrefs2 = UserPrefs(sharedPreferences)
        // The prompt appears on each resume while the editor has been tried and feedback is not
        // yet marked shown.
        if (userPrefs2.isTriedEditor && !userPrefs2.isFeedbackShown) {
            showFeedbackDialog()
        }
        super.onResume()
    }

    override fun onUpdateCheck(updateUrl: String, isRequired: Boolean) {
        if (updateDialogShown) return

        // A required update makes the dialog non-cancelable. Its negative button then closes every
        // activity in the task via finishAffinity.
        val dialog = AlertDialog.Builder(this)
            .setTitle(R.string.update_dialog_title)
            .setMessage(R.string.update_dialog_desc)
            .setPositiveButton(R.string.update_dialog_yes) { _, _ ->
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl))
                // NEW_TASK lets the update link open in a separate task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
            .setNegativeButton(R.string.update_dialog_no) { dialogInterface, _ ->
                if (isRequired) finishAffinity()
                else {
                    updateDialogShown = true
                    dialogInterface.dismiss()
                }
            }
            .setCancelable(!isRequired)
            .create()

        dialog.show()
    }

    /**
     * Bridges terms consent to the update check, running the deferred build only on acceptance.
     */
    private class ConsentCallback(
        private val builder: UpdateChecker.UpdateCheckBuilder
    ) : BaseStickerActivity.TermsListener {
        override fun onAccept() {
            builder.build()
        }

        /**
         * Declining deliberately does nothing, so the update check is skipped.
         */
        override fun onDecline() {}
    }

    companion object {
        /**
         * Showcase id that records whether the home hint has been seen.
         */
        private const val SHOWCASE_HOME = "home_showcase"
        /**
         * Remote Config key holding the current terms version.
         */
        private const val TERMS_VERSION = "terms_version"
        /**
         * Index of the child fragment that onBackPressed reads as the search screen.
         */
        const val ZERO = 0
        const val CLASS_INIT = 0
        const val DEFAULT_STATE = 0
        const val DEFAULT_VALUE = 0
    }
}
