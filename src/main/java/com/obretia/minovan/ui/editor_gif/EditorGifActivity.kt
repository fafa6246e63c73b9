/*
 * Lets the user place text, emoji, image decorations and brush strokes over a GIF, then export the
 * result as an animated WebP sticker. onCreate pulls shared preferences and the view-model factory
 * from the app component, loads the GIF from the "GIF_PATH" extra with Glide, and wires every
 * picker panel to the editor. Editor callbacks keep selectedText and selectedRootView in step with
 * the text view being edited and switch the bottom menu through showMenu. saveSticker snapshots
 * only the overlay layer and passes it, with the GIF file, to WebpConverter. Its callback drives
 * the progress dialog, then either adds the sticker to the given pack or opens pack selection
 * after an interstitial ad loaded in onResume.
 */
package com.obretia.minovan.ui.editor_gif

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.obretia.minovan.R
import com.obretia.minovan.StickerApp
import com.obretia.minovan.models.firestore.Pack
import com.obretia.minovan.models.firestore.ServerCrop
import com.obretia.minovan.models.local.FontModel
import com.obretia.minovan.ui.editor.custom_views.AdditionMenuView
import com.obretia.minovan.ui.editor.custom_views.BorderPickerView
import com.obretia.minovan.ui.editor.custom_views.BrushPickerView
import com.obretia.minovan.ui.editor.custom_views.ColorPickerView
import com.obretia.minovan.ui.editor.custom_views.DecorPickerView
import com.obretia.minovan.ui.editor.custom_views.EmojiPickerView
import com.obretia.minovan.ui.editor.custom_views.FontPickerView
import com.obretia.minovan.ui.editor.custom_views.TextMenuView
import com.obretia.minovan.ui.pack_select.PackSelectActivity
import com.obretia.minovan.utils.whatsapp.Constants
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.selsadex.editor.ImageEditorView
import app.listeners2.BaseStickerActivity
import app.listeners2.ActionClickListener
import base.LayoutClickDispatcher
import palette.Palettes as Colors
import progress.VideoProgressDialog
import app.editor.listeners.EditorActionListener
import app.editor.AdLoadCallback
import app.editor.AdditionMenuListener
import app.listeners2.NoOpDialogListener
import app.editor.EditTextShowListener
import app.editor.EditorGifCancelListener
import app.editor.PackViewModel
import app.editor.ResultObserver
import app.editor.TextDialogDismissListener
import app.editor.TextMenuListener
import app.editor.WebpGenerateClickListener
import app.di.AppComponentImpl
import app.listeners.ClickDispatcher
import app.listeners.MenuClickListener
import photoeditor.GifRequestListener
import photoeditor.PhotoEditorListener
import photoeditor.PhotoEditorView
import photoeditor.ViewType
import com.obretia.minovan.utils.whatsapp.FileUtils
import app.download.AppUtils
import app.download.AppViewModelFactory
import app.download.UserPrefs
import app.galvaro.WebpConverter
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Editor screen for animated stickers. selectedText and selectedRootView form the shared selection
 * state. The font and color listeners read it, the editor listener writes it, and resetSelection
 * clears it.
 */
class EditorGifActivity : BaseStickerActivity() {
    /**
     * Assigned twice, first in presentEditor and then again in initUi. Every call after onCreate
     * goes to the instance built in initUi, which is the one carrying the PhotoEditorListener.
     */
    lateinit var imageEditor: PhotoEditorView

    /**
     * Set only together with selectedRootView in onTextChanged. It is cleared to null on image
     * removal and to "" by resetSelection. createTextInputDialog pre-fills the field from it.
     */
    var selectedText: String? = null
    var textInputDialog: AlertDialog? = null
    /**
     * Created at the end of initUi. The converter callbacks use safe calls, so they do nothing
     * with the dialog until it exists.
     */
    var progressDialog2: VideoProgressDialog? = null
    var selectedRootView: View? = null
    /**
     * onResume requests an ad whenever this is null. It is nulled as soon as an ad shows, so an ad
     * that has been shown is not reused.
     */
    var interstitialAd: InterstitialAd? = null
    lateinit var viewModel: PackViewModel
    val logTag = "EditorGifActivity"
    lateinit var viewModelFactory: AppViewModelFactory
    lateinit var adView: AdView
    lateinit var analytics: FirebaseAnalytics
    val storagePermissions: Array<String> = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")


    companion object {
        const val INITIAL_MODE = 0
    }

    /**
     * Launches the intent behind an interstitial when one is cached. The callback starts the
     * activity once the ad is dismissed or fails to show. With no ad cached, the intent starts
     * immediately.
     */
    fun startActivityAfterAd(intent: Intent) {
        interstitialAd?.let { interstitialAd ->
            // Set the full screen callback
            interstitialAd.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    startActivity(intent)
                    Log.d(logTag, "Ad was dismissed.")
                }
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // Callback triggered if the ad fails to show.
                    // Start the next activity in this case as well
                    startActivity(intent)
                    Log.d(logTag, "Failed to show Ad.")
                }
                override fun onAdShowedFullScreenContent() {
                    // Dropping the reference here lets the next onResume load a fresh ad.
                    this@EditorGifActivity.interstitialAd = null
                    // Callback triggered when the ad successfully shows.
                    Log.d(logTag, "Ad showed fullscreen content.")
                }
            })
            // Show the ad
            this.interstitialAd!!.show(this)
        } ?: run {
            // No ad, start the next activity
            startActivity(intent)
        }
    }


    /**
     * Always hides the color and font pickers first, then picks the menu: 1 shows the addition
     * menu, 2 the text menu and 3 the border picker (via show2). Each branch hides the other two
     * menus. Any other value only hides the two pickers. Example: onTextChanged calls showMenu(2),
     * which hides color, font, addition and border, then shows the text menu.
     */
    fun showMenu(i: Int) {
        val colorPickerView: ColorPickerView = findViewById(R.id.colorPickerView)
        colorPickerView.hide()
        val fontPickerView: FontPickerView = findViewById(R.id.fontPickerView)
        fontPickerView.hide()
        if (i == 1) {
            val textMenuView: TextMenuView = findViewById(R.id.textMenu)
            textMenuView.hide()
            val borderPickerView: BorderPickerView = findViewById(R.id.borderPickerView)
            borderPickerView.hide()
            val additionMenuView: AdditionMenuView = findViewById(R.id.additionalMenu)
            additionMenuView.show()
        }
        if (i == 2) {
            val additionMenuView: AdditionMenuView = findViewById(R.id.additionalMenu)
            additionMenuView.hide()
            val borderPickerView: BorderPickerView = findViewById(R.id.borderPickerView)
            borderPickerView.hide()
            val textMenuView: TextMenuView = findViewById(R.id.textMenu)
            textMenuView.show()
        }
        if (i == 3) {
            val additionMenuView: AdditionMenuView = findViewById(R.id.additionalMenu)
            additionMenuView.hide()
            val textMenuView: TextMenuView = findViewById(R.id.textMenu)
            textMenuView.hide()
            val borderPickerView: BorderPickerView = findViewById(R.id.borderPickerView)
            borderPickerView.show2()
        }
    }

    /**
     * Order matters here. The app component must already exist because of the !! check.
     * sharedPreferences and viewModelFactory must be assigned before ViewModelProvider uses the
     * factory. setContentView must run before presentEditor and initUi, since both look views up
     * by id.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        (StickerApp.appComponent!! as AppComponentImpl).let { component->
            sharedPreferences = component.sharedPreferencesProvider.get()
            viewModelFactory = component.viewModelFactoryProvider.get()
        }
        setContentView(R.layout.activity_editor_gif)
        analytics = FirebaseAnalytics.getInstance(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[PackViewModel::class.java]
        presentEditor()
        initUi()
    }


    /**
     * Loads the GIF only when the "GIF_PATH" extra is present; otherwise the editor stays empty.
     * Glide's disk and memory caches are both skipped, so the file is decoded afresh.
     * waitForLayout makes the target wait for a layout pass before sizing the request.
     */
    private fun presentEditor() {
        val editorView = findViewById<ImageEditorView>(
            R.id.photoEditor)
        val builder = PhotoEditorView.Builder(
            this,
            editorView
        )
        builder.multiTouchEnabled = true
        imageEditor = PhotoEditorView(builder)
        intent.getStringExtra("GIF_PATH")?.let { gifPath ->
            val loadListener = object : ImageEditorView.LoadListener {
                override fun onError() {
                    showMessage(getString(R.string.failed_gif))
                }
            }
            editorView.progressBar.visibility = View.VISIBLE
            // Cleared before loading. saveSticker refuses to convert while localGifFile is null.
            editorView.localGifFile = null
            Glide.with(editorView)
                .asGif()
                .load(gifPath)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .listener(GifRequestListener(editorView, loadListener, gifPath))
                .into(editorView.mImageView!!)
                .waitForLayout()
        }
    }

    /**
     * Connects each picker panel to imageEditor and the selection state. It then rebuilds the
     * editor with its listener, builds the text dialog, shows the addition menu by default, sets
     * up buttons and observers, and finally creates the progress dialog and banner.
     */
    private fun initUi() {
        findViewById<FontPickerView>(R.id.fontPickerView).let { fontView->
            val fonts = FileUtils.getFonts(this)
            fontView.setFonts(fonts.toMutableList())
            // When no font is selected, the text menu gets no decor list at this point.
            fontView.selectedFont?.styles?.let {
                findViewById<TextMenuView>(R.id.textMenu)
                    .setDecors(it)
            }
            fontView.setFontPickerViewListener(object : FontPickerView.FontPickerListener {
                override fun onFontSelected(fontModel: FontModel) {
                    // Applies only while a text view is selected. It re-renders that view with the
                    // new typeface, resource id and italic flag. The color and decor are kept as
                    // currently chosen in their own panels.
                    selectedRootView?.let {

                        findViewById<TextMenuView>(R.id.textMenu)
                            .setDecors(fontModel.styles)

                        imageEditor.updateTextView(
                            selectedRootView!!,
                            selectedText,
                            fontModel.typeface,
                            findViewById<ColorPickerView>(R.id.colorPickerView).lastSelectedColor,
                            findViewById<TextMenuView>(R.id.textMenu).getSelectedDecor(),
                            fontModel.resId,
                            fontModel.isItalic
                        )
                    }
                }
            })
        }

        findViewById<DecorPickerView>(R.id.decorPickerView)
            .setDecorPickerViewListener(object : DecorPickerView.DecorPickerListener {
                override fun onDecorSelected(uri: Uri?) {
                    imageEditor.addImageDecor(uri)
                }
            })

        // Brush and text pickers get the same palette from Colors.colors.
        findViewById<BrushPickerView>(R.id.brushPickerView).setColors(
            Colors.colors(
            this, false
        ))
        findViewById<BrushPickerView>(R.id.brushPickerView).setBrushPickerViewListener(
            object : BrushPickerView.BrushPickerListener {
                override fun onColorSelected(i: Int) {
                    imageEditor.brushDrawingView?.setBrushColor(i)
                }

                // Drawing mode is tied to panel visibility, so touches paint strokes only while
                // the brush panel is open.
                override fun onPanelHidden() {
                    Log.d("brush_picker", "hide")
                    imageEditor.setBrushDrawingMode(false)

                }

                override fun onPanelShown() {
                    Log.d("brush_picker", "show")
                    imageEditor.setBrushDrawingMode(true)

                }

                // The picker's size value goes through AppUtils.dpToPx before it reaches the
                // brush.
                override fun onSizeSelected(i: Int) {
                    val px = AppUtils.dpToPx(this@EditorGifActivity, i)
                    imageEditor.brushDrawingView?.setBrushSize(px)
                }
            })

        findViewById<ColorPickerView>(R.id.colorPickerView)
            .setColors(Colors.colors(
            this, false
        ))

        findViewById<ColorPickerView>(R.id.colorPickerView)
            .setColorPickerViewListener(object : ColorPickerView.ColorPickerListener {
                // Re-renders the selected text with the chosen color. The font comes from the font
                // picker and the decor from the text menu, and both are asserted non-null, so a
                // font and a decor must be selected when a text view is.
                override fun onColorSelected(i: Int) {
                    selectedRootView?.let {
                        imageEditor.updateTextView(
                            selectedRootView!!,
                            selectedText!!,
                            findViewById<FontPickerView>(R.id.fontPickerView).selectedFont!!.typeface,
                            findViewById<ColorPickerView>(R.id.colorPickerView).lastSelectedColor,
                            findViewById<TextMenuView>(R.id.textMenu)?.getSelectedDecor()!!,
                            findViewById<FontPickerView>(R.id.fontPickerView)?.selectedFont?.resId,
                            findViewById<FontPickerView>(R.id.fontPickerView)?.selectedFont!!.isItalic
                        )
                    }
                }
            })


        // the listener goes to a freshly built editor instance
        val editorView = findViewById<ImageEditorView>(R.id.photoEditor)
        val builder = PhotoEditorView.Builder(this, editorView)
        builder.multiTouchEnabled = true
        imageEditor = PhotoEditorView(builder)
        imageEditor.listener = object : PhotoEditorListener {
            override fun onAddViewListener(c: ViewType, i: Int) {
                Log.w("log", "onAddViewListener: ")
            }

            override fun onRemoveViewListener(c: ViewType, i: Int) {

            }

            // Records which text view and string are being edited, then switches to the text menu.
            override fun onTextChanged(view: View, str: String, i: Int) {
                selectedText = str
                selectedRootView = view
                showMenu(2)
            }

            override fun onStartViewChange(c: ViewType) {

            }

            // Once a drag or transform ends, the addition menu comes back.
            override fun onStopViewChange(c: ViewType?) {
                showMenu(1)
            }

            override fun onImageSelected(i: Int, z: Boolean) {}
            // Removing a view drops the selection entirely and returns to the addition menu.
            override fun onImageRemoved(i: Int) {
                selectedText = null
                selectedRootView = null
                showMenu(1)
            }

            fun onEditTextChangeListener(view: View, str: String, i: Int) {
                selectedText = null
                selectedRootView = null
                showMenu(1)
            }

            override fun onUndoStateChanged(z: Boolean) {

            }

            override fun onRedoStateChanged(z: Boolean) {

            }
        }

        findViewById<AdditionMenuView>(R.id.additionalMenu).setAdditionalMenuViewListener(
            AdditionMenuListener(this)
        )
        findViewById<TextMenuView>(R.id.textMenu).setTextMenuViewListener(
            TextMenuListener(this)
        )
        // At this point selectedText is still null, so the first dialog starts with an empty
        // field. openTextInputDialog rebuilds it before each show.
        createTextInputDialog()

        findViewById<EmojiPickerView>(R.id.emojiPickerView)
            .setEmojiPickerViewListener(object : EmojiPickerView.EmojiPickerListener {
                override fun onEmojiSelected(str: String) {
                    imageEditor.addEmoji(str)
                }
            })

        findViewById<AdditionMenuView>(R.id.additionalMenu).show()


        findViewById<Button>(R.id.nextBtn).setOnClickListener(MenuClickListener(this, 4))
        findViewById<ImageButton>(R.id.btnBack).setOnClickListener(ClickDispatcher(this, 4))
        findViewById<RelativeLayout>(R.id.body).setOnClickListener(LayoutClickDispatcher(this, 4))
        // Pack names from the view model are delivered to ResultObserver, bound to this activity,
        // for as long as this lifecycle is active.
        viewModel.packNames.observe(this, ResultObserver(this, 0))
        progressDialog2 = VideoProgressDialog(this, EditorGifCancelListener(this))
        loadBannerAd()
    }

    /**
     * Runs on every resume, including the first one after onCreate. A new interstitial is
     * requested only when none is cached, and AdLoadCallback receives the load result.
     */
    override fun onResume() {
        super.onResume()
        if (interstitialAd == null) {
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(this@EditorGifActivity,
                getString(R.string.admob_unit_inters_onsave),
                adRequest,
                AdLoadCallback(this@EditorGifActivity)
            )
        }
    }

    /**
     * Sizes an anchored adaptive banner in dp from the container width in pixels, falling back to
     * the full screen width. Example: a container not yet laid out (width 0) on a 1080 px screen
     * with density 2.625 gives 1080 / 2.625 = 411.43, truncated to 411 dp. Existing banners are
     * removed first, so a repeat call does not stack them.
     */
    private fun loadBannerAd() {
        findViewById<FrameLayout>(R.id.adViewContainer).removeAllViews()
        adView = AdView(this)
        var adSize: AdSize
        val display: Display?
        val density: Float
        var adWidthPixels: Float
        val adWidth: Int
        val outMetrics = DisplayMetrics()
        // On API 30 and up, the activity's display provides real metrics. Older versions use the
        // deprecated default display metrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            display = this.display
            display?.getRealMetrics(outMetrics)
        } else {
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(outMetrics)
        }

        density = outMetrics.density
        adWidthPixels = findViewById<FrameLayout>(R.id.adViewContainer).width.toFloat()

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        adWidth = (adWidthPixels / density).toInt()
        adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)

        adView.setAdSize(adSize)
        findViewById<FrameLayout>(R.id.adViewContainer).addView(adView)
        val adRequest = AdRequest.Builder().build()
        adView.setAdUnitId(getString(R.string.admob_unit_banner_editor_animated))
        adView.loadAd(adRequest)
    }

    // initiate textInputDialog
    fun createTextInputDialog() {
        textInputDialog = AlertDialog.Builder(
            this
        ).create()
        textInputDialog!!.window!!.setBackgroundDrawable(ColorDrawable(0))
        textInputDialog!!.setCancelable(true)
        val inflate = LayoutInflater.from(this).inflate(
            R.layout.dialog_edit_text, null as ViewGroup?, false)
        val appCompatEditText: AppCompatEditText = inflate.findViewById<View>(R.id.edit) as AppCompatEditText
        val closeIv = inflate.findViewById<View>(R.id.close) as ImageView
        if (selectedText != null) {
            appCompatEditText.setText(selectedText!!.trim())
        }
        closeIv.setOnClickListener(ActionClickListener(this, 6))
        appCompatEditText.setOnEditorActionListener(EditorActionListener(this, 1))
        textInputDialog!!.setOnShowListener(EditTextShowListener(this, appCompatEditText))
        textInputDialog!!.setOnDismissListener(TextDialogDismissListener(this, appCompatEditText))
        textInputDialog!!.setView(inflate)
        textInputDialog!!.window!!.setGravity(17)
    }

    /**
     * Hides every picker that is currently showing and drops the selection. It removes the helper
     * boxes and returns to the addition menu. selectedText becomes "" rather than null, so a
     * dialog built afterwards is pre-filled with an empty string.
     */
    fun resetSelection() {
        if (findViewById<FontPickerView>(R.id.fontPickerView).viewShowing) {
            findViewById<FontPickerView>(R.id.fontPickerView).hide()
        }
        if (findViewById<ColorPickerView>(R.id.colorPickerView).viewShowing) {
            findViewById<ColorPickerView>(R.id.colorPickerView).hide()
        }
        if (findViewById<DecorPickerView>(R.id.decorPickerView).viewShowing) {
            findViewById<DecorPickerView>(R.id.decorPickerView).hide()
        }
        if (findViewById<BrushPickerView>(R.id.brushPickerView).viewShowing) {
            findViewById<BrushPickerView>(R.id.brushPickerView).hide()
        }
        if (findViewById<EmojiPickerView>(R.id.emojiPickerView).viewShowing) {
            findViewById<EmojiPickerView>(R.id.emojiPickerView).hide()
        }

        selectedRootView = null
        selectedText = ""
        imageEditor.clearHelperBoxes()
        showMenu(1)
    }


    /**
     * Before Android Q, without write permission the save stops with a message and nothing is
     * converted.
     */
    fun saveSticker(pack: Pack?) {
        // The check applies only below API 29. From Q onward, the save continues without asking
        // for storage permission.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            showMessage(getString(R.string.permission_required, getString(R.string.photos_media)))
            return
        }

        val format = Bitmap.CompressFormat.PNG

        val compressFormat = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Bitmap.CompressFormat.WEBP_LOSSLESS
        } else {
            Bitmap.CompressFormat.WEBP
        }

        // The name has second resolution, in the form yyyyMMdd_HHmmss. Two saves in the same
        // second map to the same path; the existing file is deleted and recreated.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val fileName = "$timeStamp.webp"
        val dir: String = Constants.getTempDir(this)
        val dirFile = File(dir)
        if (!dirFile.exists()) {
            dirFile.mkdirs()
        }
        val filePath = dir+fileName
        val imageFile  = File(filePath)
        if (imageFile.exists()) imageFile.delete()
        imageFile.createNewFile()

        val path = imageFile.absolutePath
        // Every UI callback except onComplete first returns if the activity is no longer alive.
        // This keeps dialogs and navigation from touching a finished activity.
        val callback = object : WebpConverter.WebpCallback{

            override fun onError(e: java.lang.Exception?) {
                if (!isActivityAlive()) return
                progressDialog2?.dismiss()
                showMessage(e?.message)
            }

            override fun onStart() {
                if (isActivityAlive()) {
                    progressDialog2?.show()
                    progressDialog2?.setMessage(getString(R.string.processing_gif))
                }
            }

            // Success path, which receives the written file path. It dismisses the progress dialog
            // and resets the selection, then either adds the sticker to the given pack or opens
            // pack selection after an interstitial. In both cases it logs an analytics event.
            override fun onLog(filePath: String?) {
                if (!isActivityAlive()) return
                progressDialog2?.dismiss()

                resetSelection()
                val serverCrop = intent.getParcelableExtra<ServerCrop>("server_crop_parcel")

                if (pack != null) {
                    // The pack's current sticker count is passed as the new sticker's position,
                    // and the sticker is flagged animated.
                    viewModel.packRepository.addSticker(pack.id!!, pack.directory!!, filePath!!, pack.stickers.size, isAnimatedPack = true)
                } else {
                    // Forwards the category id when present, plus the file path, the server crop
                    // parcel and the animated flag, so pack selection can finish the save.
                    val intent = Intent(this@EditorGifActivity, PackSelectActivity::class.java)
                    this@EditorGifActivity.intent.getStringExtra("selected_cat_id")?.let { id->
                        intent.putExtra("selected_cat_id", id)
                    }
                    intent.putExtra("sticker_path", filePath)
                    intent.putExtra("server_crop_parcel", serverCrop)
                    intent.putExtra("is_sticker_animated", true)
                    startActivityAfterAd(intent)
                }

            // send to firebase
            val bundle = Bundle()
            bundle.putString("sticker_type", "animated" )
            val userPrefs = UserPrefs(this@EditorGifActivity.sharedPreferences)
            analytics.setUserId(userPrefs.userId)
            analytics.logEvent("editor_save_sticker", bundle)
            // Written only while the flag is still false, so the preference is set once per
            // install state.
            if (!userPrefs.isTriedEditor) {
                userPrefs.prefs.edit().putBoolean("is_tried_editor", true).apply()
            }
            }

            override fun onProgress(progress: Int) {
                if (!isActivityAlive()) return
                progressDialog2?.setProgress(progress)
            }

            override fun onComplete() {
                progressDialog2?.hide()
            }

            // Called when the converter reports the output is too large. "Yes" hands the
            // converter, bitmap, path, callback and quality to WebpGenerateClickListener for
            // another attempt. "No" closes the dialog without one.
            override fun onRetry(webpConverter: WebpConverter, bitmap: Bitmap, path: String, callback: WebpConverter.WebpCallback, quality: Int) {
                if (!isActivityAlive()) return
                progressDialog2?.dismiss()
                val builder2 = AlertDialog.Builder(this@EditorGifActivity).create()
                builder2.setCancelable(true)
                builder2.setMessage(getString(R.string.webp_to_big))

                builder2.setButton(
                    DialogInterface.BUTTON_POSITIVE,
                    getString(R.string.yes),
                    WebpGenerateClickListener(
                        builder2,
                        webpConverter,
                        bitmap,
                        path,
                        callback,
                        quality
                    )
                )
                builder2.setButton(
                    DialogInterface.BUTTON_NEGATIVE,
                    getString(R.string.no),
                    NoOpDialogListener.INSTANCE
                )
                builder2.show()
            }
        }

        // snapshot the overlay layer without the gif itself, then convert the gif with it
        val parentView = imageEditor.editorView
        // With no GIF loaded, the failure goes through the same onError path, so the dialog is
        // dismissed and the message shown.
        if (parentView.localGifFile == null) {
            callback.onError(Exception("No gif selected"))
        } else {
            // Helper boxes are hidden, and the GIF view is made invisible only for the capture.
            // The snapshot therefore holds just the overlays: text, emoji, decor and strokes.
            imageEditor.hideHelperBoxes()
            parentView.mImageView!!.visibility = View.INVISIBLE
            parentView.isDrawingCacheEnabled = true
            val drawingCache = parentView.drawingCache
            parentView.mImageView!!.visibility = View.VISIBLE
            var bitmap: Bitmap? = null
            // If the drawing cache is null, no bitmap is made and generate is never called. In
            // that case neither a progress dialog nor any callback follows.
            if (drawingCache != null) {
                bitmap = imageEditor.createSquareBitmap(drawingCache, 512, 16)
            }
            // The converter is kept on imageEditor.brushHelper and built from the local GIF file
            // path.
            imageEditor.brushHelper = WebpConverter(imageEditor.context, parentView.localGifFile!!.absolutePath)
            // The displayed GIF is stopped and restarted from its first frame before generation
            // begins.
            parentView.gifDrawable!!.run { stop(); startFromFirstFrame(); start() }
            if (bitmap != null) {
                imageEditor.brushHelper?.generate(bitmap, path, callback, 0)
            }
        }
    }

    /**
     * Rebuilds the dialog so it shows the current selectedText. It then asks the input method
     * manager to toggle the soft keyboard before showing the dialog.
     */
    fun openTextInputDialog() {
        createTextInputDialog()
        val imm = this
            .getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(2, 0)
        textInputDialog!!.show()
    }
}
