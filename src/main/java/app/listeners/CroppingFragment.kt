/*
 * Runs the crop screen. It loads the image at imageUri, turns it upright from its EXIF orientation
 * and hands it to a ManualCroppingView, whose listener routes each finished crop by method: manual
 * to BitmapTrimmer, quick to ML Kit selfie segmentation, advanced to a new Firestore server-crop
 * document uploaded from a coroutine, and shape to ShapeCropFragment. Advanced crops show a
 * progress dialog built in onViewCreated, which closes when the host activity reports a crop
 * notification. Advanced use is capped per calendar day by a remote-config limit, with rewarded
 * ads loaded on resume and after each dismissal. currentMode holds the highlighted mode, so
 * onResume can reset the crop view and then reapply it.
 */
package app.listeners

import app.cropping.CropRepositories
import app.cropping.SupportUtils
import app.cropping.cropImage
import app.crop.AdjustCropFragment
import app.crop.ActionClickListener
import app.crop.ClickListener2
import app.cropping2.ShapeCropFragment
import app.download.AppViewModelFactory
import app.download.BitmapTrimmer
import app.download.TutorialBuilder
import app.download.UserPrefs
import app.listeners2.BaseStickerActivity
import app.listeners2.ButtonClickListener
import app.listeners2.ClickHandler
import app.listeners2.BackClickListener
import app.listeners2.IndexedClickListener
import app.listeners2.ActionClickListener as ActionClickListener2
import app.di.AppComponentImpl
import app.utils.getPathFromUri
import shapes.RectShape

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.media.ExifInterface
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.obretia.minovan.R
import com.obretia.minovan.StickerApp
import com.obretia.minovan.models.firestore.CropNotif
import com.obretia.minovan.models.firestore.ServerCrop
import com.obretia.minovan.ui.cropping.CroppingActivity
import com.obretia.minovan.ui.custom_views.ManualCroppingView
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.firebase.Timestamp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.segmentation.Segmentation
import com.google.mlkit.vision.segmentation.selfie.SelfieSegmenterOptions
import com.yalantis.ucrop.UCrop

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Needs a CroppingActivity host that has shared preferences, and an "image_uri" argument.
 * onViewCreated force-unwraps both through cropActivity and requireArguments.
 */
class CroppingFragment : Fragment() {
    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Holds the factory-built instance from onViewCreated. The ViewModelProvider call in
     * onActivityCreated returns that same stored instance.
     */
    lateinit var viewModel: CropViewModel
    lateinit var viewModelFactory: AppViewModelFactory
    /**
     * Holds a file path, not a content URI, since it is always opened with File(uri). The UCrop
     * result replaces it. Adjust and Shape fragments get it as their "image_uri" argument through
     * !!, so it must be non-null by then.
     */
    @JvmField var imageUri: String? = null
    /**
     * Null when imageUri is null, decoding fails or an IOException occurs. The layout task is
     * posted only when it is non-null.
     */
    @JvmField var editorBitmap: Bitmap? = null

    /**
     * Created in onViewCreated. showAdvancedProgress and the crop-notification listener use !!, so
     * neither may run before the view exists.
     */
    @JvmField var progressDialog: AlertDialog? = null
    var progressMessage: TextView? = null
    /**
     * A ButtonRevealTimer that is started only when showCropProgress gets the uploading step.
     */
    var uploadTimer: CountDownTimer? = null

    lateinit var analytics: FirebaseAnalytics
    @JvmField var cropActivity: CroppingActivity? = null
    lateinit var sharedPref: SharedPreferences
    var onboardingHelper: TutorialBuilder? = null

    /**
     * Read from remote config in onViewCreated. It hides the advanced button row and skips the
     * advanced tooltip.
     */
    var advancedEnabled = false
    /**
     * Holds at most one loaded ad. loadRewardedAd does nothing while it is non-null, and it is
     * cleared after each dismissal so the next one can load.
     */
    var rewardedAd: RewardedAd? = null
    var adLoading = false
    /**
     * Marks a pending request to show the ad. Whichever load callback runs next clears it, once,
     * after either showing the ad or reporting failure.
     */
    var showAdWhenLoaded = false
    /**
     * Result of updateRemainingAdvCrops. After an ad is dismissed, advanced progress goes on only
     * while this is above zero.
     */
    @JvmField var remainingAdvCrops: Int = 0
    /**
     * Last non-null mode given to updateModeButtons, "none" included. onResume reapplies it after
     * resetting the crop view.
     */
    var currentMode: String? = null

    /**
     * Built once and reused by every rewarded-ad load.
     */
    val adRequest: AdRequest = AdRequest.Builder().build()

    /**
     * Ids handed to showTutorial, one for each onboarding tooltip queued in onViewCreated.
     */
    val editorTourKey            = "editor_crop_editor"
    val quickTourKey             = "editor_crop_quick"
    val advancedTourKey          = "editor_crop_adv"
    val manualTourKey            = "editor_crop_manual"
    val shapeTourKey             = "editor_crop_shape"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_cropping, container, false)
    }

    /**
     * Runs before the view exists. The factory must be set here because onViewCreated builds the
     * view model with it. requireArguments throws if the fragment was created without arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModelFactory = (StickerApp.appComponent!! as AppComponentImpl).viewModelFactoryProvider.get()
        analytics = FirebaseAnalytics.getInstance(requireContext())
        imageUri = requireArguments().getString("image_uri")
    }

    /**
     * Runs after onViewCreated. The fragment's ViewModelStore already holds a CropViewModel under
     * this class key, so get returns that factory-built instance instead of making a default one.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this)[CropViewModel::class.java]
    }

    /**
     * Wires the whole screen in order: preferences and analytics id, remote-config visibility,
     * view model, bitmap, crop listener, progress dialog, error observer, notification listener,
     * tutorials, and then button listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A host of any other type makes this cast fail. A null host makes the !! on
        // sharedPreferences throw.
        cropActivity = activity as CroppingActivity?
        val prefs = cropActivity?.sharedPreferences!!
        sharedPref = prefs
        val userPrefs = UserPrefs(prefs)
        analytics.setUserId(userPrefs.userId)

        advancedEnabled = FirebaseRemoteConfig.getInstance().getBoolean("adv_crop_enabled")
        requireView().findViewById<LinearLayout>(R.id.btnAdvLayout).visibility =
            if (advancedEnabled) View.VISIBLE else View.GONE

        viewModel = ViewModelProvider(this, viewModelFactory)[CropViewModel::class.java]

        // Loads the bitmap first, then turns the lasso off, so the view starts with no active
        // crop.
        loadEditorBitmap()
        setCropActive(false)

        requireView().findViewById<ManualCroppingView>(R.id.cropView)
            .setOnCropChangeListener(object : ManualCroppingView.CropListener {
                // Saves both bitmaps in app-wide StickerApp fields before opening
                // AdjustCropFragment. It also turns the lasso off and clears every mode highlight.
                override fun onPreviewUpdated(croppedImage: Bitmap, display: Bitmap) {
                    StickerApp.instance!!.cachedBitmap = display
                    StickerApp.instance!!.placeholderBitmap = croppedImage
                    setCropActive(false)
                    updateModeButtons("none")
                    openAdjustFragment()
                }

                // The bitmap is force-unwrapped, so a null crop throws here. Any pending progress
                // is dismissed first, and a method matching none of the four branches does nothing
                // more.
                override fun onCropComplete(bitmap: Bitmap?, method: String) {
                    val croppedImage = bitmap!!
                    cropActivity?.dismissProgress()
                    when(method) {
                        "manual" -> BitmapTrimmer(requireContext(), croppedImage).trimWithBorder(CropResultListener(this@CroppingFragment))
                        "quick" -> {
                            // Shows progress again, because segmentation is asynchronous.
                            // SINGLE_IMAGE_MODE suits one still bitmap. Rotation 0 passes the
                            // pixels exactly as cropped.
                            cropActivity?.showProgress()
                            val segmenter = Segmentation.getClient(
                                SelfieSegmenterOptions.Builder()
                                    .setDetectorMode(SelfieSegmenterOptions.SINGLE_IMAGE_MODE)
                                    .build()
                            )
                            segmenter.process(InputImage.fromBitmap(croppedImage, 0))
                                .addOnSuccessListener(MaskResultListener(this@CroppingFragment, croppedImage))
                                .addOnFailureListener(FailureListener(this@CroppingFragment))
                                .addOnCompleteListener { segmenter.close() }
                        }

                        "advanced" -> {
                            // Refreshes the repository's UserPrefs from its own preferences before
                            // reading the user id, and clears the current label.
                            val repository = viewModel.repo
                            repository.userPrefs = UserPrefs(repository.sharedPreferences)
                            SupportUtils.postLabel(null, repository.messages)
                            val userId = repository.userPrefs!!.userId
                            val fileName = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date()) + ".png"
                            // The document is created first only to get its generated id. That id
                            // prefixes both storage paths: with id d1 and file T.png, the input is
                            // d1/T.png and the output d1/crop_T.png.
                            val doc = repository.fireDB.collection("serverCrops").document()
                            val docId = doc.id
                            val imagePath = "$docId/$fileName"
                            // Starts in status "processing". A null user id throws here, before
                            // any upload starts.
                            val crop = ServerCrop(userId!!, imagePath, "$docId/crop_$fileName", "processing", null)
                            SupportUtils.postLabel(CropRepositories.CROP_COMPRESSING, repository.messages)
                            // The upload runs in GlobalScope, so it is not cancelled with this
                            // fragment or its view. A null authUsername is passed as an empty
                            // string.
                            GlobalScope.launch {
                                cropImage(croppedImage, crop, repository, doc, docId, userId, repository.userPrefs!!.authUsername ?: "", fileName)
                            }
                            analytics.logEvent("advanced_auto_crop", Bundle())
                        }
                        "shape" -> {
                            // Passes the cropped bitmap through the app-wide placeholder field and
                            // gives ShapeCropFragment the same imageUri.
                            StickerApp.instance!!.placeholderBitmap = croppedImage
                            setCropActive(false)
                            cropActivity?.let { act ->
                                val fragment = ShapeCropFragment().apply {
                                    arguments = Bundle().apply {
                                        putString("image_uri", imageUri!!)
                                    }
                                }
                                act.showFragment(fragment, "ShapeFragment")
                            }
                        }
                    }
                }

                override fun onCropModeChanged(isActive: Boolean) {
                    // Leaving manual mode clears only the manual highlight, so Quick and Advanced,
                    // which turn the lasso off as they start, keep theirs.
                    if (isActive) updateModeButtons("manual") else if (currentMode == "manual") updateModeButtons("none")
                }

                // Advanced crops report through the fragment's own dialog text. All other methods
                // use the activity's generic progress.
                override fun onCropMessage(type: String) {
                    if (type == "advanced")
                        showCropProgress("CROP_COMPRESSING")
                    else
                        cropActivity?.showProgress()
                }

                // Ignores the exception and method. Every failure gets the same general message.
                override fun onCropError(e: Exception?, method: String) {
                    cropActivity?.dismissProgress()
                    cropActivity?.showMessage(getString(R.string.failed_general))
                }
            })

        // The transparent window background leaves only the inflated layout visible. The dialog
        // cannot be cancelled until showCropProgress makes it cancelable.
        progressDialog  = AlertDialog.Builder(cropActivity).create()
        progressDialog!!.window!!.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
        val progressView = LayoutInflater.from(cropActivity)
            .inflate(R.layout.dialog_progress_autocrop, null, false)
        progressMessage = progressView.findViewById(R.id.tvMagic)
        val tvLonger    = progressView.findViewById<TextView>(R.id.tvLonger)
        val btnExplore  = progressView.findViewById<Button>(R.id.btnExplore)
        progressDialog!!.setView(progressView)
        progressDialog!!.setCancelable(false)
        progressDialog!!.setCanceledOnTouchOutside(false)
        progressDialog!!.window!!.setGravity(Gravity.CENTER)
        // Cancels any timer from an earlier view before replacing it, so only one can reveal the
        // buttons.
        uploadTimer?.cancel()
        uploadTimer = ButtonRevealTimer(progressView, tvLonger, btnExplore)
        // RotateOrHomeClickListener is reused with index 1 for rotate-right below. Here index 0
        // drives the explore button.
        btnExplore.setOnClickListener(RotateOrHomeClickListener(this, 0))

        progressDialog!!.setOnShowListener(HideOnShowListener(progressView, tvLonger, btnExplore))

        // Observed with the view lifecycle as owner, so this observer lives as long as this
        // fragment's view.
        viewModel.errors.observe(viewLifecycleOwner,
            ResultObserver(this, 0)
        )

        // Replaces whatever listener the activity held. Each notification closes the dialog and
        // opens the editor for that crop id.
        cropActivity?.cropNotifListener = object : BaseStickerActivity.CropNotifListener {
            override fun onCropNotification(notif: CropNotif) {
                progressDialog!!.dismiss()
                cropActivity?.openEditorCrop(notif.cropId)
            }
        }

        // Tooltips are queued in order. The advanced one is added only when that button row is
        // visible.
        onboardingHelper = TutorialBuilder(cropActivity!!)
        onboardingHelper?.showTutorial(
            target = requireView().findViewById<LinearLayout>(R.id.containerBtnEditor),
            desc = getString(R.string.onboard_editor),
            dismissText = getString(R.string.onboard_dismiss),
            id = editorTourKey,
            shape = RectShape(
                requireView().findViewById<LinearLayout>(R.id.containerBtnEditor).width,
                requireView().findViewById<LinearLayout>(R.id.containerBtnEditor).height)
        )
        onboardingHelper?.showTutorial(
            target = requireView().findViewById(R.id.btnQuick),
            desc = getString(R.string.onboard_crop_quick),
            dismissText = getString(R.string.onboard_dismiss),
            id = quickTourKey)
        if (advancedEnabled) {
            onboardingHelper?.showTutorial(
                target = requireView().findViewById(R.id.btnAdvanced),
                desc = getString(R.string.onboard_crop_advanced),
                dismissText = getString(R.string.onboard_dismiss),
                id = advancedTourKey)
        }
        onboardingHelper?.showTutorial(
            target = requireView().findViewById(R.id.btnManual),
            desc = getString(R.string.onboard_crop_manual),
            dismissText = getString(R.string.onboard_dismiss),
            id = manualTourKey)
        onboardingHelper?.showTutorial(
            target = requireView().findViewById(R.id.btnShape),
            desc = getString(R.string.onboard_crop_shape),
            dismissText = getString(R.string.onboard_dismiss),
            id = shapeTourKey)
        // Starts the sequence only when at least one tooltip was queued.
        if ((onboardingHelper?.showcases?.size ?: 0) > 0) {
            onboardingHelper?.start()
        }

        // Each button gets a listener that holds this fragment and an index. Several classes
        // appear with more than one index in this file.
        requireView().findViewById<AppCompatImageButton>(R.id.btnCrop).setOnClickListener(app.listeners.ActionClickListener(this, 0))
        requireView().findViewById<AppCompatImageButton>(R.id.btnRotateLeft).setOnClickListener(ActionClickListener2(this, 2))
        requireView().findViewById<AppCompatImageButton>(R.id.btnRotateRight).setOnClickListener(RotateOrHomeClickListener(this,1))
        requireView().findViewById<AppCompatImageButton>(R.id.btnFlip).setOnClickListener(ActionClickListener(this,1))
        requireView().findViewById<AppCompatImageButton>(R.id.btnFlipDown).setOnClickListener(ClickListener2(this,1))
        requireView().findViewById<RelativeLayout>(R.id.btnInfo).setOnClickListener(BackClickListener(this, 2))
        requireView().findViewById<Button>(R.id.nextBtn).setOnClickListener(ButtonClickListener(this, 1))
        requireView().findViewById<ImageButton>(R.id.btnQuick).setOnClickListener(ClickHandler(this, 1))
        requireView().findViewById<ImageButton>(R.id.btnAdvanced).setOnClickListener(MenuClickListener(this, 0))
        requireView().findViewById<ImageButton>(R.id.btnManual).setOnClickListener(ClickDispatcher(this, 0))
        requireView().findViewById<ImageButton>(R.id.btnShape).setOnClickListener(IndexedClickListener(this,1))
        requireView().findViewById<ImageButton>(R.id.btnBack).setOnClickListener(ToolbarClickListener(this, 0))
    }

    /**
     * Guards async callbacks, such as ad loads and progress updates, that can arrive after detach,
     * when requireContext would throw. The block runs with the context as receiver.
     */
    fun runIfContextAttached(block: Context.() -> Unit) {
        if (isAdded && context != null) {
            block(requireContext())
        }
    }

    fun setCropActive(bool: Boolean) {
        requireView().findViewById<ManualCroppingView>(R.id.cropView).setIsCropActive(bool)
    }

    /**
     * Decodes the image from the file path and rotates it by its EXIF orientation. Values 3, 6 and
     * 8 turn it by 180, 90 and 270 degrees, and any other value leaves the identity matrix. For
     * example, a 4000x3000 image tagged 6 comes out 3000x4000.
     */
    fun loadEditorBitmap() {
        val activityContext: Context = cropActivity!!
        val bitmap = imageUri?.let { uri ->
            try {
                val orientation: Int = ExifInterface(File(uri).absolutePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                val stream = activityContext.contentResolver.openInputStream(Uri.fromFile(File(uri)))

                val matrix = Matrix()
                when(orientation) {
                    3 -> { matrix.postRotate(180f) }
                    6 -> { matrix.postRotate(90f) }
                    8 -> { matrix.postRotate(270f) }
                }

                // use closes the stream even if decoding throws. A failed decode gives null, so no
                // rotated copy is made. Filtering smooths rotated pixels.
                stream.use { BitmapFactory.decodeStream(it) }
                    ?.let { original -> Bitmap.createBitmap(original, 0, 0, original.width, original.height, matrix, true) }


            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        }

        editorBitmap = bitmap
        if (bitmap == null) return

        // Posting to the container defers RunnableTask until after layout. If the view is gone the
        // safe calls skip it.
        view?.findViewById<ConstraintLayout>(R.id.editorContainer)?.post(RunnableTask(this,0))
    }

    fun openAdjustFragment() {
        cropActivity?.let {
            val fragment = AdjustCropFragment().apply {
                arguments = Bundle().apply {
                    putString("image_uri", this@CroppingFragment.imageUri!!)
                }
            }
            it.showFragment(fragment, "AdjustFragment")
        }
    }

    /**
     * A null mode returns early and leaves currentMode as it was. "none" or any unknown mode greys
     * all three buttons and hides the info row with INVISIBLE, which keeps its space. "shape"
     * highlights no button but still shows its message.
     */
    fun updateModeButtons(mode: String?) {
        if(mode == null) {return}
        requireView().findViewById<ImageButton>(R.id.btnQuick)
            .setColorFilter(if (mode == "quick") requireContext().getColor(R.color.colorMainBlue)
            else requireContext().getColor(R.color.colorSpecialBlack))
        requireView().findViewById<ImageButton>(R.id.btnAdvanced)
            .setColorFilter(if (mode == "advanced") requireContext().getColor(R.color.colorMainBlue)
            else requireContext().getColor(R.color.colorSpecialBlack))
        requireView().findViewById<ImageButton>(R.id.btnManual)
            .setColorFilter(if (mode == "manual") requireContext().getColor(R.color.colorMainBlue)
            else requireContext().getColor(R.color.colorSpecialBlack))
        requireView().findViewById<ImageButton>(R.id.btnQuick)
            .setBackgroundResource(if (mode == "quick") R.drawable.background_button_editor_active else R.drawable.background_button_editor_inactive)
        requireView().findViewById<ImageButton>(R.id.btnAdvanced)
            .setBackgroundResource(if (mode == "advanced") R.drawable.background_button_editor_active else R.drawable.background_button_editor_inactive)
        requireView().findViewById<ImageButton>(R.id.btnManual)
            .setBackgroundResource(if (mode == "manual") R.drawable.background_button_editor_active else R.drawable.background_button_editor_inactive)
        // Shown here and then set again below from whether a message exists, so the later line
        // decides.
        requireView().findViewById<RelativeLayout>(R.id.btnInfo).visibility = View.VISIBLE

        val infoText:String? = when(mode) {
            "quick" -> getString(R.string.crop_msg_quick)
            "advanced" -> getString(R.string.crop_msg_adv)
            "manual" -> getString(R.string.crop_msg_manual)
            "shape" -> getString(R.string.crop_msg_shape)
            else -> null
        }
        requireView().findViewById<TextView>(R.id.tvInfo).text = infoText
        requireView().findViewById<RelativeLayout>(R.id.btnInfo).visibility = if(infoText == null) View.INVISIBLE else View.VISIBLE

        currentMode = mode
    }

    /**
     * Shows the dialog only if it is hidden, so repeated calls never stack it. Then it tells the
     * crop view to handle an "advanced" result.
     */
    fun showAdvancedProgress() {
        if (!progressDialog!!.isShowing) progressDialog!!.show()
        requireView().findViewById<ManualCroppingView>(R.id.cropView).notifyCropResult("advanced")
    }

    /**
     * Maps known step constants to strings and shows any other step as given. The uploading step
     * also starts the reveal timer. From the first update on, the dialog can be dismissed by back
     * or by an outside tap.
     */
    fun showCropProgress(step: String) {
        runIfContextAttached {
            val message = when(step) {
                CropRepositories.CROP_COMPRESSING -> requireContext().getString(R.string.compressing)
                CropRepositories.CROP_UPLOADING -> { uploadTimer?.start(); requireContext().getString(R.string.uploading) }
                CropRepositories.CROP_MAKING_MAGIC -> requireContext().getString(R.string.making_magic)
                else -> step
            }
            progressMessage?.text = message
            progressDialog?.setCancelable(true)
            progressDialog?.setCanceledOnTouchOutside(true)
        }
    }

    /**
     * A successful UCrop result replaces imageUri with a file path and reloads the bitmap. An
     * error shows UCrop's message, and other results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            imageUri = getPathFromUri(requireContext(), UCrop.getOutput(data!!))
            loadEditorBitmap()
        } else if (resultCode == UCrop.RESULT_ERROR) {
            cropActivity?.showMessage(UCrop.getError(data!!)!!.message)
        }
    }

    override fun onLowMemory() {
        cropActivity?.showMessage(getString(R.string.low_memory))
        super.onLowMemory()
    }

    /**
     * After dismissal the used ad is dropped and the next one preloaded. Advanced progress then
     * resumes only if crops remain.
     */
    val rewardedAdCallback = object : FullScreenContentCallback() {
        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            Log.d("CroppingFragment", "Ad failed to show.")
        }
        override fun onAdDismissedFullScreenContent() {
            Log.d("CroppingFragment", "Ad was dismissed.")
            rewardedAd = null
            loadRewardedAd()
            if (remainingAdvCrops > 0) {
                analytics.logEvent("advanced_auto_crop_rewarded", Bundle())
                showAdvancedProgress()
            }
        }
        override fun onAdShowedFullScreenContent() {
            Log.d("CroppingFragment", "Ad was shown.")
        }
    }

    /**
     * Built once and passed to every show call.
     */
    val rewardListener = RewardEarnedListener(this, 0)

    /**
     * Returns at once while an ad is cached. Both callbacks reset adLoading and dismiss the
     * activity progress, but only while the fragment is attached.
     */
    fun loadRewardedAd() {
        if (rewardedAd != null) return
        adLoading = true
        RewardedAd.load(cropActivity, getString(R.string.admob_unit_rewarded_inters), adRequest,
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) {
                    adLoading = false
                    rewardedAd = ad
                    runIfContextAttached {
                        // The content callback is set before any show, so dismissal always reaches
                        // rewardedAdCallback.
                        rewardedAd!!.setFullScreenContentCallback(rewardedAdCallback)
                        if (showAdWhenLoaded) {
                            showAdWhenLoaded = false
                            rewardedAd!!.show(cropActivity, rewardListener)
                        }
                        cropActivity?.dismissProgress()
                    }
                }
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    adLoading = false
                    rewardedAd = null
                    runIfContextAttached {
                        if (showAdWhenLoaded) {
                            showAdWhenLoaded = false
                            cropActivity?.showLongMessage(requireContext().getString(R.string.rewarded_failed))
                        }
                        cropActivity?.dismissProgress()
                    }
                }
            })
    }

    /**
     * Recomputes the allowance without counting an ad and makes sure an ad is loading. It clears
     * the lasso points, restores a white stroke, and resets zoom and all three matrices to
     * identity before reapplying the saved mode highlight.
     */
    override fun onResume() {
        super.onResume()
        updateRemainingAdvCrops(false)
        loadRewardedAd()
        val cropView = requireView().findViewById<ManualCroppingView>(R.id.cropView)
        cropView.points.clear()
        cropView.strokePaint.color = Color.WHITE
        cropView.strokePaint.style = Paint.Style.STROKE
        cropView.invalidate()
        cropView.zoom = 1.0f
        cropView.tempDst = FloatArray(2)
        cropView.pt = FloatArray(2)
        cropView.matrix.set(Matrix())
        cropView.inverse.set(Matrix())
        cropView.savedMatrix.set(Matrix())
        cropView.invalidate()
        updateModeButtons(currentMode)
    }

    /**
     * Hides every queued tooltip so none stays over the screen while it is paused.
     */
    override fun onPause() {
        super.onPause()
        val helper = onboardingHelper
        if (helper != null) {
            for (tooltip in helper.showcases) {
                tooltip.hide()
            }
        }
    }

    /**
     * Detaches the callback so the cached ad stops pointing at this fragment's callback.
     */
    override fun onDestroy() {
        super.onDestroy()
        rewardedAd?.setFullScreenContentCallback(null)
        rewardedAd = null
    }

    /**
     * Reads the stored total and last-use date from UserPrefs and the limit from remote config,
     * and writes only remainingAdvCrops, never the stored values. A null argument throws at the !!
     * below.
     */
    fun updateRemainingAdvCrops(adWatched: Boolean?) {
        val fbRemoteConfig = FirebaseRemoteConfig.getInstance()
        val dateFormat = SimpleDateFormat("yyyyMMdd")
        val userPrefs = UserPrefs(sharedPref)
        val today = Timestamp.now().toDate()
        // A watched ad counts as one more crop used.
        var cropsUsed = userPrefs.cropTotal + if (adWatched!!) 1 else 0
        val limit = fbRemoteConfig.getLong("adv_crop_limit")
        val istoday = dateFormat.format(today)
        val lastDate = dateFormat.format(userPrefs.cropDateUsage)
        // Same-day check compares yyyyMMdd strings, so any time on the same calendar day matches.
        // On the same day usage is capped at limit. On any other day the stored total is stale and
        // only the crop just made counts. Example: limit 3, cropTotal 5 today gives 3 used and 0
        // remaining; the same counts from another day give 3 remaining, or 2 after a new crop.
        if (istoday == lastDate) {
            if (cropsUsed >= limit) cropsUsed = limit.toInt()
        } else {
            cropsUsed = if (adWatched) 1 else 0
        }

        // With limit 3 and one new crop on a fresh day, this gives 3 - 1 = 2.
        remainingAdvCrops = limit.toInt() - cropsUsed
    }

}
