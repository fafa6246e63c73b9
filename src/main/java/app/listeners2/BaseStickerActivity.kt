/*
 * A base activity for the sticker screens that keeps their shared dialogs and messages in one
 * place: pack settings, crop results, a progress dialog, web-based feedback and terms dialogs, the
 * create bottom sheet and toasts. Before the activity gets its context, attachBaseContext applies
 * the language stored in the "sticker_preferences" file. Between onResume and onPause a local
 * receiver takes crop broadcasts. It hands each one either to cropNotifListener or to
 * showCropResultDialog. The progress dialog and the bottom sheet are each built once and reused.
 * The progress dialog is closed again in onDestroy.
 */
package app.listeners2

import android.app.AlertDialog
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.obretia.minovan.R
import com.obretia.minovan.models.firestore.CropNotif
import com.obretia.minovan.models.firestore.Pack
import com.obretia.minovan.ui.cropping.CroppingActivity

import app.base.BaseActivity
import app.crop.AdjustCropFragment
import app.download.Languages
import app.download.UserPrefs
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.tenjin.android.TenjinSDK
import es.dmoral.toasty.Toasty

import java.util.Locale
import javax.inject.Inject

/**
 * Implements ProgressDialogHost through showProgress and dismissProgress, which share
 * progressDialog and loadingMessage.
 */
open class BaseStickerActivity : BaseActivity(), ProgressDialogHost {
    var dismissListener: DismissListener? = null
    /**
     * Built on the first showProgress call and kept for reuse; loadingMessage points into this
     * dialog's view, so the two are always set together.
     */
    private var progressDialog: Dialog? = null
    private var loadingMessage: TextView? = null
    @JvmField
    var feedbackDialog: AlertDialog? = null
    /**
     * While this is non-null, crop broadcasts go to it and no result dialog is shown.
     */
    var cropNotifListener: CropNotifListener? = null
    @JvmField
    var bottomSheetDialog: BottomSheetDialog? = null
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Shows different buttons for the pack owner and for everyone else. For example, with userId
     * "u1" and a pack created by "u2" whose id is in downloadedPacks, the dialog shows Remove and
     * Report and hides Delete and Create. For the owner it shows Delete and Create instead. For a
     * pack that is not the user's own, downloadedPacks must be non-null or the !! throws.
     */
    fun showPackSettings(pack: Pack, callbacks: PackActionListener) {
        val prefsManager = UserPrefs(sharedPreferences)
        val dialog = AlertDialog.Builder(this).create()
        val window = dialog.window
        // ColorDrawable(0) is a fully transparent color, so only the inflated layout is drawn.
        window!!.setBackgroundDrawable(ColorDrawable(0))
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_pack_settings, null, false)

        (view.findViewById<View>(com.yalantis.ucrop.R.id.title) as TextView).text = pack.name
        val btnBack: View = view.findViewById(R.id.btnBack)
        val btnCreateSticker: View = view.findViewById(R.id.btnCreateStickerBottom)
        val btnRemove: View = view.findViewById(R.id.btnRemove)
        val btnDelete: View = view.findViewById(R.id.btnDelete)
        val btnReport: View = view.findViewById(R.id.btnReport)

        if (pack.createdById == prefsManager.userId) {
            btnDelete.setVisibility(View.VISIBLE)
            btnRemove.setVisibility(View.GONE)
            btnCreateSticker.setVisibility(View.VISIBLE)
            btnReport.setVisibility(View.GONE)
        } else {
            btnDelete.setVisibility(View.GONE)
            btnRemove.setVisibility(
                if (prefsManager.downloadedPacks!!.indexOf(pack.id) >= 0) View.VISIBLE else View.GONE
            )
            btnCreateSticker.setVisibility(View.GONE)
            btnReport.setVisibility(View.VISIBLE)
        }

        btnBack.setOnClickListener(ClickHandler(dialog, 0))
        btnCreateSticker.setOnClickListener { dialog.dismiss(); callbacks.onCreateSticker() }
        // Remove and Delete pass the dialog and the callbacks to listener classes; Create and
        // Report close the dialog first and then call the callback directly.
        btnRemove.setOnClickListener(PackSettingsDismissListener(dialog, callbacks))
        btnDelete.setOnClickListener(PackDeleteClickListener(dialog, this, pack, callbacks))
        btnReport.setOnClickListener { dialog.dismiss(); callbacks.onReport() }
        view.findViewById<View>(R.id.btnBack).setOnClickListener(ClickHandler(dialog, 0))
        dialog.setView(view)
        window.setGravity(Gravity.CENTER)
        dialog.show()
    }

    /**
     * Intents without a CropNotif extra are ignored. When no listener is set, the dialog is opened
     * with null callbacks, so it shows the No button rather than Delete.
     */
    private val cropNotificationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val extraCropNotif = intent.getParcelableExtra<CropNotif>("crop_notification_extra")
            if (extraCropNotif != null) {
                val holder: CropNotifListener? = cropNotifListener

                if (holder != null) {
                    holder.onCropNotification(extraCropNotif)
                    // The result was handed to the listener, so its notification is no longer needed
                    NotificationManagerCompat.from(this@BaseStickerActivity).cancel(0)
                } else {
                    this@BaseStickerActivity.showCropResultDialog(extraCropNotif, null)
                }
            }
        }
    }

    override fun onResume() {
        // Registered here and unregistered in onPause, so crop broadcasts with the action
        // "crop_notification_intent" reach this activity only while it is resumed.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(cropNotificationReceiver, IntentFilter("crop_notification_intent"))
        // The Tenjin connection is opened again on every resume, using the key from resources.
        val tracker = TenjinSDK.getInstance(this, getString(R.string.tenjin_key))
        tracker.connect()
        super.onResume()
    }


    /**
     * Wraps the base context in a configuration that uses the stored language, and makes that
     * locale the process default too.
     */
    override fun attachBaseContext(newBase: Context?) {
        if (newBase != null) {
            val prefs = newBase.getSharedPreferences("sticker_preferences", Context.MODE_PRIVATE)
            val language = UserPrefs(prefs).intLanguage
            // The stored intLanguage is an index into Languages.localeCodes, so it must lie within
            // that array's range.
            val locale = Locale(Languages.localeCodes[language])
            Locale.setDefault(locale)

            val configuration = newBase.getResources().configuration
            configuration.setLocale(locale)
            val localeContext = newBase.createConfigurationContext(configuration)

            super.attachBaseContext(localeContext)
        }
    }

    override fun onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(cropNotificationReceiver)
        super.onPause()
    }

    /**
     * True only while the activity is neither finishing nor destroyed; showProgress checks it
     * before showing its dialog.
     */
    fun isActivityAlive(): Boolean {
        return !this.isFinishing && !this.isDestroyed
    }

    /**
     * The status picks the message and the OK action. With "done" the button reads Yes and goes to
     * CropNotifDismissListener; with "failed" it just closes; any other status shows the
     * in-process message. Non-null callbacks show Delete and hide No. For example, the broadcast
     * receiver passes null, so a "done" result shows No and Yes.
     */
    fun showCropResultDialog(cropNotif: CropNotif, callbacks: CropResultCallback?) {
        val builder = AlertDialog.Builder(this)
        val dialog = builder.create()
        val layoutInflater = LayoutInflater.from(this)
        val view = layoutInflater.inflate(R.layout.dialog_crop_result, null, false)

        val cropImage = view.findViewById<ImageView>(R.id.cropImage)
        val cropMessage = view.findViewById<TextView>(R.id.cropMessage)
        val btnDelete = view.findViewById<Button>(R.id.btnCropDelete)
        val btnNo = view.findViewById<Button>(R.id.btnCropNo)
        val btnOk = view.findViewById<Button>(R.id.btnCropOk)
        val btnBack = view.findViewById<ImageButton>(R.id.btnBack)

        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(0))

        // Starts as the status string and is then replaced by the message text that is shown.
        var key = cropNotif.status

        btnNo.visibility = View.GONE

        // By default OK only closes the dialog; only the "done" branch below replaces this
        // listener.
        btnOk.setOnClickListener(ClickHandler(dialog, 0))
        btnOk.text = getString(R.string.ok)

        if (callbacks != null) {
            btnNo.visibility = View.GONE
            btnDelete.visibility = View.VISIBLE
        } else {
            btnNo.visibility = View.VISIBLE
            btnDelete.visibility = View.GONE
        }

        key = when (key) {
            "done" -> {
                btnOk.text = getString(R.string.yes)
                btnOk.setOnClickListener(CropNotifDismissListener(dialog, this, cropNotif))
                getString(R.string.adv_crop_done)
            }
            "failed" -> {
                btnOk.setOnClickListener(ClickHandler(dialog, 0))
                getString(R.string.adv_crop_failed)
            }
            else -> getString(R.string.adv_crop_process)
        }

        // The image is loaded from the notification's storage reference, with a placeholder shown
        // until it arrives.
        Glide.with(this)
             .load(cropNotif.imageStorageRef())
             .placeholder(R.drawable.ic_placeholder)
             .diskCacheStrategy(DiskCacheStrategy.ALL)
             .into(cropImage)

        cropMessage.text = key

        btnBack.setOnClickListener(ActionClickListener(dialog, 0))
        btnNo.setOnClickListener(ClickHandler(dialog, 0))
        btnDelete.setOnClickListener(CropNotifAcceptListener(dialog, callbacks, cropNotif))
        dialog.setView(view)

        // Skips showing when the activity is already destroyed.
        if (!this.isDestroyed) {
            dialog.show()
        }
    }

    /**
     * Repeated calls reuse one dialog and only update its message and cancelability. A null
     * message shows the loading string. Cancelling the dialog runs dismissProgress.
     */
    override fun showProgress(message: String?, cancellable: Boolean?) {
        if (progressDialog == null) {
            val builder = AlertDialog.Builder(this)
            val dialogView = layoutInflater.inflate(R.layout.dialog_progress, null)
            loadingMessage = dialogView.findViewById(R.id.loadingMsg)
            builder.setView(dialogView)
            builder.setOnCancelListener { dismissProgress() }
            progressDialog = builder.create()
        }

        // A null cancellable counts as true; only an explicit false makes the dialog
        // non-cancelable.
        progressDialog!!.setCancelable(cancellable != false)
        loadingMessage?.text = message ?: getString(R.string.loading)

        // Show is called only when the dialog is not already visible and the activity is alive, so
        // calls made while it is showing just change the text.
        if (progressDialog != null && !progressDialog!!.isShowing && isActivityAlive()) {
            progressDialog!!.show()
        }
    }

    /**
     * Inside CroppingActivity, this adds an AdjustCropFragment with the "crop_id" argument. From
     * any other activity it starts CroppingActivity with "crop_id", and passes on
     * "selected_cat_id" from this activity's own intent when that extra is present.
     */
    fun openEditorCrop(cropId: String) {
        if (this is CroppingActivity) {
            val fragment: Fragment = AdjustCropFragment()
            val bundle = Bundle()
            bundle.putString("crop_id", cropId)
            fragment.arguments = bundle
            (this as CroppingActivity).showFragment(fragment, "AdjustFragment")
        } else {
            val cropIntent = Intent(this, CroppingActivity::class.java)
            cropIntent.putExtra("crop_id", cropId)
            val selectedCatId = intent.getStringExtra("selected_cat_id")
            if (selectedCatId != null) {
                cropIntent.putExtra("selected_cat_id", selectedCatId)
            }
            startActivity(cropIntent)
        }
    }

    /**
     * Both buttons are rewired on each call with the current catId, source and pack. When a pack
     * is given, the sheet is not shown: the matching button is clicked at once, Animated for an
     * animated pack and Static otherwise.
     */
    fun showCreateBottomSheet(source: String? = null, catId: String?, pack: Pack? = null) {
        if (bottomSheetDialog == null) {
            bottomSheetDialog = BottomSheetDialog(this)
            bottomSheetDialog!!.setContentView(R.layout.bottomsheet_create)
            // Clears the background of the material sheet container, so only the inflated layout
            // is drawn.
            bottomSheetDialog!!.window!!.findViewById<View>(R.id.design_bottom_sheet).setBackgroundColor(Color.TRANSPARENT)
        }

        val btnAnimated = bottomSheetDialog?.findViewById<LinearLayout>(R.id.btnAnimated)
        val btnStatic = bottomSheetDialog?.findViewById<LinearLayout>(R.id.btnStatic)

        if (btnAnimated != null) {
            btnAnimated.setOnClickListener(OpenSelectGifListener(this, catId, source, pack))
        }

        if (btnStatic != null) {
            btnStatic.setOnClickListener(OpenEditorListener(this, catId, source, pack))
        }

        // With a known pack the matching sticker type is opened directly
        if (pack != null) {
            if (pack.animatedStickerPack) {
                btnAnimated?.performClick()
            } else {
                btnStatic?.performClick()
            }
        } else if (bottomSheetDialog != null && !bottomSheetDialog!!.isShowing) {
            bottomSheetDialog!!.show()
        }
    }

    /**
     * Closes a visible progress dialog before the activity's window goes away.
     */
    override fun onDestroy() {
        dismissProgress()
        super.onDestroy()
    }

    /**
     * Only hides the dialog; the instance stays in progressDialog for the next showProgress call.
     */
    open fun dismissProgress() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * A null message is ignored. Toasty shows an error toast; if a resource lookup throws
     * Resources.NotFoundException, it is shown again with a short duration (0) and without an
     * icon.
     */
    open fun showMessage(message: String?) {
        if (message == null) return
        try {
            Toasty.error(this, message).show()
        } catch (e: Resources.NotFoundException) {
            Toasty.error(this, message, 0, false).show()
        }
    }

    /**
     * Shows the message as a success toast.
     */
    fun showSuccess(message: String?) = showLongMessage(message)

    /**
     * Shows a success toast with a short duration (0); on Resources.NotFoundException it falls
     * back to the same toast without an icon.
     */
    open fun showLongMessage(message: String?) {
        if (message == null) return
        try {
            Toasty.success(this, message, 0, true).show()
        } catch (e: Resources.NotFoundException) {
            Toasty.success(this, message, 0, false).show()
        }
    }

    /**
     * If CookieManager.getInstance throws, WebView is treated as unavailable and a long toast
     * (duration 1) asks the user to enable it. Otherwise it loads the "feedback_url" from remote
     * config with JavaScript on, and records that feedback has been shown.
     */
    fun showFeedbackDialog() {
        var isWebViewAvailable = true

        // Probe whether WebView can be used on this device
        try {
            CookieManager.getInstance()
        } catch (e: Exception) {
            isWebViewAvailable = false
        }

        if (!isWebViewAvailable) {
            Toasty.error(this, getString(R.string.enable_webview), 1).show()
            return
        }

        // Prevents a second dialog from stacking on one that is already showing.
        if (feedbackDialog != null && feedbackDialog!!.isShowing) {
            return
        }

        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val userPrefs = UserPrefs(sharedPreferences)

        val builder = AlertDialog.Builder(this)
        feedbackDialog = builder.create()

        val view = LayoutInflater.from(this).inflate(R.layout.dialog_feedback, null, false)
        val feedbackWebView: WebView = view.findViewById(R.id.feedbackWeb)
        val btnBack: ImageButton = view.findViewById(R.id.btnBack)
        val progressBar: ProgressBar = view.findViewById(R.id.progressWeb)

        // JavaScript and the focus requests let the page's own form fields take input.
        feedbackWebView.settings.javaScriptEnabled = true
        feedbackWebView.isFocusable = true
        feedbackWebView.isFocusableInTouchMode = true
        feedbackWebView.requestFocus(View.FOCUS_DOWN)
        feedbackWebView.requestFocusFromTouch()

        feedbackDialog?.window!!.setBackgroundDrawable(ColorDrawable(0))
        // Back is wired through ButtonClickListener with the activity rather than the dialog.
        btnBack.setOnClickListener(ButtonClickListener(this, 0))

        feedbackWebView.loadUrl(remoteConfig.getString("feedback_url"))
        // FeedbackWebViewClient hides the progress bar when the page finishes loading.
        feedbackWebView.webViewClient = FeedbackWebViewClient(progressBar)

        feedbackDialog?.setView(view)
        feedbackDialog?.setCanceledOnTouchOutside(false)
        feedbackDialog?.show()
        // Lets the soft keyboard work for inputs inside the web page
        feedbackDialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)

        // Writes the flag only the first time, under the same "is_feedback_shown" key.
        if (!userPrefs.isFeedbackShown) {
            userPrefs.prefs.edit().putBoolean("is_feedback_shown", true).apply()
        }
    }

    /**
     * Uses the same WebView probe as showFeedbackDialog and loads "terms_url" from remote config.
     * TermsAcceptListener gets the dialog, prefs, remote config and listener; TermsDeclineListener
     * gets the dialog and listener.
     */
    fun showTermsDialog(listener: TermsListener) {
        var isWebViewAvailable = true

        // Probe whether WebView can be used on this device
        try {
            CookieManager.getInstance()
        } catch (e: Exception) {
            isWebViewAvailable = false
        }

        if (!isWebViewAvailable) {
            Toasty.error(this, getString(R.string.enable_webview), 1).show()
            return
        }

        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val userPrefs = UserPrefs(sharedPreferences)

        val builder = AlertDialog.Builder(this)
        val dialog = builder.create()

        val view = LayoutInflater.from(this).inflate(R.layout.dialog_terms, null, false)
        val termsWebView: WebView = view.findViewById(R.id.termsWeb)
        val btnBack: ImageButton = view.findViewById(R.id.btnBack)
        val btnAccept: Button = view.findViewById(R.id.btnAccept)
        val btnDecline: Button = view.findViewById(R.id.btnDecline)
        val progressBar: ProgressBar = view.findViewById(R.id.progressWeb)

        dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        btnBack.setOnClickListener(ClickHandler(dialog, 0))
        // Accepting is only possible once the terms page has loaded
        btnAccept.isEnabled = false

        termsWebView.loadUrl(remoteConfig.getString("terms_url"))
        // TermsWebViewClient enables btnAccept in onPageFinished.
        termsWebView.webViewClient = TermsWebViewClient(btnAccept, progressBar)

        btnAccept.setOnClickListener(TermsAcceptListener(dialog, userPrefs, remoteConfig, listener))
        btnDecline.setOnClickListener(TermsDeclineListener(dialog, listener))

        dialog.setView(view)
        // Touches outside the dialog do not close it, so the user must choose Accept, Decline or
        // Back.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * The positive button goes to OpenSettingsListener for this activity; the negative one uses a
     * shared no-op listener that lets the dialog close by itself.
     */
    fun showConfirmDialog(message: String?) {
        val dialog = AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(R.string.ok, OpenSettingsListener(this))
            .setNegativeButton(R.string.cancel, NoOpDialogListener.INSTANCE)
            .create()

        dialog.window!!.setGravity(Gravity.CENTER)
        dialog.show()
    }


    // Interfaces
    interface PackActionListener {
        /**
         * onCreateSticker and onReport are called right after the pack settings dialog closes;
         * onRemove and onDelete are reached only through PackSettingsDismissListener and
         * PackDeleteClickListener.
         */
        fun onCreateSticker()
        fun onRemove()
        fun onDelete()
        fun onReport()
    }

    fun interface CropNotifListener {
        /**
         * Called by the crop receiver while set; notification id 0 is cancelled right after this
         * returns.
         */
        fun onCropNotification(cropNotif: CropNotif)
    }

    fun interface CropResultCallback {
        /**
         * Given to showCropResultDialog; a non-null value shows the Delete button, which passes it
         * to CropNotifAcceptListener.
         */
        fun onCropResult(cropNotif: CropNotif)
    }

    fun interface SimpleCallback {
        fun onDone()
    }

    interface TermsListener {
        /**
         * Reached through TermsAcceptListener and TermsDeclineListener from the terms dialog.
         */
        fun onAccept()
        fun onDecline()
    }

    fun interface DismissListener {
        fun onTimeout()
    }

    class FeedbackWebViewClient(private val progressBar: ProgressBar) : WebViewClient() {
        /**
         * Hides the loading bar once the page has loaded.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            progressBar.visibility = View.GONE
            super.onPageFinished(view, url)
        }
    }

    class TermsWebViewClient(
        private val acceptButton: Button,
        private val progressBar: ProgressBar
    ) : WebViewClient() {
        /**
         * Enables Accept, which showTermsDialog turned off, and hides the loading bar.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            acceptButton.isEnabled = true
            progressBar.visibility = View.GONE
            super.onPageFinished(view, url)
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0

        /** Java form of the default-argument call: bit 1 of mask drops source, bit 4 drops pack. */
        @JvmStatic
        fun showCreateBottomSheet(activity: BaseStickerActivity, source: String?, catId: String?, pack: Pack?, mask: Int, marker: Any?) =
            activity.showCreateBottomSheet(if (mask and 1 != 0) null else source, catId, if (mask and 4 != 0) null else pack)
    }
}
