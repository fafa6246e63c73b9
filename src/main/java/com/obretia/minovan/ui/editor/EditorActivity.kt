/*
 * Hosts the static sticker editor. It wires the picker panels, layer strip, undo/redo buttons and
 * an image-editing view together, then renders the result to a WebP file. Images of the app's
 * current project become layers when the screen is built, and again each time the cropping screen
 * returns RESULT_OK. The layer adapter keeps its own list in step with the editor's add, select
 * and remove callbacks. The default, text-edit and border states are switched through switchMenu,
 * while activeView and activeText hold the text view being edited. Saving runs from saveSticker
 * into saveToPack, which either adds the sticker to the pack passed in the intent or opens pack
 * selection, possibly after an interstitial ad.
 */
package com.obretia.minovan.ui.editor

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.opengl.GLSurfaceView
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners2.BaseStickerActivity
import com.obretia.minovan.R
import com.obretia.minovan.StickerApp
import com.obretia.minovan.models.firestore.Pack
import com.obretia.minovan.models.firestore.ServerCrop
import com.obretia.minovan.models.local.FontModel
import com.obretia.minovan.models.local.ImageItem
import com.obretia.minovan.models.local.Project
import com.obretia.minovan.ui.editor.custom_views.AdditionMenuView
import com.obretia.minovan.ui.editor.custom_views.BorderPickerView
import com.obretia.minovan.ui.editor.custom_views.BrushPickerView
import com.obretia.minovan.ui.editor.custom_views.ColorPickerView
import com.obretia.minovan.ui.editor.custom_views.DecorPickerView
import com.obretia.minovan.ui.editor.custom_views.EmojiPickerView
import com.obretia.minovan.ui.editor.custom_views.FontPickerView
import com.obretia.minovan.ui.editor.custom_views.TextMenuView
import com.obretia.minovan.ui.pack_select.PackSelectActivity
import com.obretia.minovan.ui.cropping.CroppingActivity
import com.obretia.minovan.utils.whatsapp.Constants
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics
import uk.co.deanwild.materialshowcaseview.FadeAnimationFactory
import uk.co.deanwild.materialshowcaseview.CircularRevealAnimationFactory
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView
import uk.co.deanwild.materialshowcaseview.PrefsManager
import uk.co.deanwild.materialshowcaseview.target.ViewTarget
import shapes.CircleShape
import com.selsadex.editor.ImageEditorView
import app.download.AppViewModelFactory
import app.download.UserPrefs
import app.download.AppUtils.checkAndRequestPermissions
import app.download.AppUtils.dpToPx
import editor.listeners.AdditionMenuHandler
import editor.listeners.PackEditorViewModel
import editor.listeners.TextMenuHandler
import com.obretia.minovan.utils.whatsapp.FileUtils
import app.di.AppComponentImpl
import editor.listeners.EditTextDismissListener
import layers.ui.LayerAdapter
import palette.Palettes
import photoeditor.BitmapSaveCallback
import photoeditor.FilterSaveCallback
import photoeditor.PhotoEditorListener
import photoeditor.PhotoEditorView
import photoeditor.SaveSettings
import photoeditor.ViewType
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Shares its state through public fields that the menu handlers, the dismiss listener and the
 * nested EditorBorderListener reach through the activity reference they are given.
 */
class EditorActivity : BaseStickerActivity() {
	
	/**
	 * Tag used only for the interstitial ad log lines in startActivityWithAd.
	 */
	val logTag = "EditorLastActivity"
	
	/**
	 * Requested through checkAndRequestPermissions with code 213 on Android versions below Q; the
	 * grant is then handled in onRequestPermissionsResult.
	 */
	val storagePermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
	
	/**
	 * The menu modes chain from REQUEST_NONE (0), so default is 1, text edit is 2 and border is 3;
	 * switchMenu routes any other value to the same branch as default.
	 */
	val modeDefault: Int = REQUEST_NONE + 1
	val modeTextEdit: Int = modeDefault + 1
	val modeBorder: Int = modeTextEdit + 1

	lateinit var viewModelFactory: AppViewModelFactory
	lateinit var viewModel: PackEditorViewModel

	/**
	 * Set once in onCreate. Many callbacks dereference it with !!, so none of them may run before
	 * the builder at the end of that setup has completed.
	 */
	@JvmField
	var editorManager: PhotoEditorView? = null
    /**
     * The text view being edited and its current string. onTextChanged sets them, and removal
     * callbacks and hideAllPickers clear them; font, color and dialog updates do nothing while
     * activeView is null.
     */
    var activeView: View? = null
    var activeText: String? = null
    
	/**
	 * Rebuilt by every setupTextDialog call, so it always reflects the activeText of the moment it
	 * was created.
	 */
	@JvmField
	var textDialog: AlertDialog? = null
	
	/**
	 * Last undo and redo states reported by the editor. The buttons act only while these are true,
	 * and the listener restyles them only when a value actually flips.
	 */
	var undoEnabled: Boolean = false
	var redoEnabled: Boolean = false
	
	/**
	 * Loaded in onResume only when this is null. It is cleared once shown or on destroy, so the
	 * next resume loads a fresh ad.
	 */
	var interstitialAd: InterstitialAd? = null
	
	/**
	 * Registered as a field initializer so the launcher exists before the activity starts, which
	 * the result API requires. On RESULT_OK, the last image of the current project is taken as the
	 * newly cropped one and added to both the layer strip and the editor.
	 */
	val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val project = StickerApp.instance?.currentProject ?: return@registerForActivityResult
                if (project.images.isEmpty()) return@registerForActivityResult
                val image = project.images.last()!!
                layerAdapter?.addItem(image)
                editorManager?.addImage(image.bitmap, image.viewId)
            }
        }
	
	/**
	 * Holds its own mutable copy of the project's images (see the toMutableList call below).
	 * Removals therefore have to be applied to both this adapter and the project list.
	 */
	var layerAdapter: LayerAdapter? = null
	/**
	 * Layer whose border is being edited; switchMenu passes it to the border picker when entering
	 * border mode.
	 */
	var selectedItem: ImageItem? = null

	lateinit var analytics: FirebaseAnalytics
	lateinit var adView: AdView

	/**
	 * Incremented on every switchMenu call.
	 */
	var menuChangeCount: Int = 0

	/**
	 * Setup order matters here: the view model and content view come first, then the pickers, then
	 * the editor with its listener, and then the layers. The layers must come last because adding
	 * images to the editor relies on editorManager being assigned.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

		val appComponent: AppComponentImpl = StickerApp.appComponent!! as AppComponentImpl
		sharedPreferences = appComponent.sharedPreferencesProvider.get()
		viewModelFactory = appComponent.viewModelFactoryProvider.get()

		analytics = FirebaseAnalytics.getInstance(this)
		
        viewModel = ViewModelProvider(this, viewModelFactory).get(
            PackEditorViewModel::class.java
        )
		
		setContentView(R.layout.activity_editor)
		
        // Loads the font list into the picker. If a font ends up selected and has styles, those
        // styles seed the text menu's decor choices.
        findViewById<FontPickerView>(R.id.fontPickerView).setFonts(FileUtils.getFonts(this).toMutableList())
        val selectedFont = findViewById<FontPickerView>(R.id.fontPickerView).selectedFont
        if (selectedFont != null) {
            val styles = selectedFont.styles
            if (styles != null) {
                findViewById<TextMenuView>(R.id.textMenu).setDecors(styles)
            }
        }
		
        findViewById<FontPickerView>(R.id.fontPickerView).setFontPickerViewListener(object: FontPickerView.FontPickerListener {
			// Acts only when a text view is active. It swaps the decor list to the new font's
			// styles and redraws the text with the new typeface, keeping the last chosen color and
			// the now-selected decor.
			override fun onFontSelected(font: FontModel) {
                if (activeView != null) {
                    findViewById<TextMenuView>(R.id.textMenu).setDecors(font.styles)
                    val decor = findViewById<TextMenuView>(R.id.textMenu).getSelectedDecor()
                    editorManager!!.updateTextView(
                        activeView!!,
                        activeText,
                        font.typeface,
                        findViewById<ColorPickerView>(R.id.colorPickerView).lastSelectedColor,
                        decor,
                        font.resId,
                        font.isItalic
                    )
                }
			}
        })
		
        findViewById<DecorPickerView>(R.id.decorPickerView).setDecorPickerViewListener(object: DecorPickerView.DecorPickerListener {
			override fun onDecorSelected(decorUri: Uri?) {
                editorManager!!.addImageDecor(decorUri)
			}
        })
		
        findViewById<BrushPickerView>(R.id.brushPickerView).setColors(Palettes.colors(this, false))
        findViewById<BrushPickerView>(R.id.brushPickerView).setBrushPickerViewListener(object: BrushPickerView.BrushPickerListener {
			// Brush color goes straight to the drawing view. Opening or closing the brush panel
			// turns drawing mode on or off, so strokes are only captured while the panel is
			// visible.
			override fun onColorSelected(color: Int) {
                editorManager!!.brushDrawingView?.setBrushColor(color)
			}
			
			override fun onPanelShown() {
                editorManager!!.setBrushDrawingMode(true)
			}
			
			override fun onPanelHidden() {
				Log.d("brush_picker","hide")
                editorManager!!.setBrushDrawingMode(false)
			}

			// The picker reports the size in dp; dpToPx converts it to pixels for the current
			// density before it is handed to the brush.
			override fun onSizeSelected(size: Int) {
                val editor = editorManager!!
                val brushSize = dpToPx(this@EditorActivity, size)
                editor.brushDrawingView?.setBrushSize(brushSize)
			}
        })
		
        findViewById<ColorPickerView>(R.id.colorPickerView).setColors(Palettes.colors(this, false))
        findViewById<ColorPickerView>(R.id.colorPickerView).setColorPickerViewListener(object: ColorPickerView.ColorPickerListener {
			// Ignores the picked color argument and reads lastSelectedColor from the picker. It
			// redraws the active text with the selected font and decor, both of which must be
			// non-null at this point.
			override fun onColorSelected(color: Int) {
                if (activeView != null) {
                    val model: FontModel? = findViewById<FontPickerView>(R.id.fontPickerView)?.selectedFont
                    editorManager!!.updateTextView(
                        activeView!!,
                        activeText!!,
                        findViewById<FontPickerView>(R.id.fontPickerView).selectedFont!!.typeface,
                        findViewById<ColorPickerView>(R.id.colorPickerView).lastSelectedColor,
                        findViewById<TextMenuView>(R.id.textMenu)?.getSelectedDecor()!!,
                        findViewById<FontPickerView>(R.id.fontPickerView)?.selectedFont?.resId,
                        model!!.isItalic
                    )
                }
			}
        })

		val editorBuilder = PhotoEditorView.Builder(this, findViewById<ImageEditorView>(R.id.photoEditor)!!)
		editorBuilder.cropSize = true
		editorManager = PhotoEditorView(editorBuilder)
				.apply {
					// The listener bridges editor events back into activity state: the text focus
					// fields, the menu mode, the undo/redo buttons and the layer strip.
					listener = object : PhotoEditorListener {
						// A tap on a text view makes it the active one and opens the text menu.
						override fun onTextChanged(rootView: View, charSequence: String, colorCode: Int) {
                            activeText = charSequence
                            activeView = rootView
                            switchMenu(modeTextEdit)
						}
						
						override fun onAddViewListener(c: ViewType, numberOfAddedViews: Int) {
							Log.w("log", "onAddViewListener: ")
						}
						
						override fun onRemoveViewListener(viewType: ViewType, numberOfAddedViews: Int) {
                            activeText = null
                            activeView = null
                            switchMenu(modeDefault)
						}

						fun onRemoveView(rootView: View, charSequence: String, numberOfAddedViews: Int) {
                            activeText = null
                            activeView = null
                            switchMenu(modeDefault)
						}
						
						override fun onStartViewChange(viewType: ViewType) {
						}
						
						override fun onStopViewChange(viewType: ViewType?) {
						}
						
						// Background and tint are both swapped together, blue for enabled and gray
						// for disabled. The guard avoids repeated drawable lookups when the state
						// repeats.
						override fun onUndoStateChanged(canUndo: Boolean) {
							if (undoEnabled != canUndo) {
								undoEnabled = canUndo
								
                                findViewById<AppCompatImageButton>(R.id.undoBtn).setBackgroundResource(
									if (canUndo) R.drawable.background_button_round_white_stroked_blue
									 else R.drawable.background_button_round_white_stroked_gray
								)

                                findViewById<ImageButton>(R.id.undoBtn).setColorFilter(
                                    ContextCompat.getColor(
                                        this@EditorActivity,
                                        if (canUndo) R.color.colorMainBlue else R.color.colorGrayInactive
                                    )
                                )
							}
						}
						
						override fun onRedoStateChanged(canRedo: Boolean) {
							if (redoEnabled != canRedo) {
								redoEnabled = canRedo
								
                                findViewById<AppCompatImageButton>(R.id.redoBtn).setBackgroundResource(
                                    if (canRedo) R.drawable.background_button_round_white_stroked_blue
                                    else R.drawable.background_button_round_white_stroked_gray
                                )

                                findViewById<ImageButton>(R.id.redoBtn).setColorFilter(
                                    ContextCompat.getColor(
                                        this@EditorActivity,
                                        if (canRedo) R.color.colorMainBlue else R.color.colorGrayInactive
                                    )
                                )
							}
						}

						override fun onImageSelected(viewId: Int, selected: Boolean) {
							layerAdapter?.selectLayer(viewId, selected)
						}

						// Removes the image from the project by viewId, then drops the matching
						// row from the adapter's own list. The selection index is adjusted so it
						// still points at the same item: with the selection at 3 and row 1
						// removed, it becomes 2, and removing the selected row itself clears it to
						// -1.
						override fun onImageRemoved(viewId: Int) {
							StickerApp.instance!!.currentProject.images.removeIf { it?.viewId == viewId }
							
							layerAdapter?.let { adapter->
								val index: Int = adapter.indexOfViewId(viewId)
								if (index >= 0) {
									if (index == adapter.selectedIndex) {
										adapter.selectedIndex = -1
									} else if (index < adapter.selectedIndex) {
										adapter.selectedIndex = adapter.selectedIndex - 1
									}
									adapter.items.removeAt(index)
									adapter.notifyItemRemoved(index)
								}
							}

							switchMenu(modeDefault)
						}
					}
				}
		
        // The addition and text menus delegate to handler classes that receive this activity. The
        // addition menu is shown once setup below has wired everything else.
        findViewById<AdditionMenuView>(R.id.additionalMenu).setAdditionalMenuViewListener(AdditionMenuHandler(this))
		
        findViewById<TextMenuView>(R.id.textMenu).setTextMenuViewListener(TextMenuHandler(this))

        // Built once here so textDialog is non-null early; showTextEditor rebuilds it before each
        // display.
        setupTextDialog()
        findViewById<EmojiPickerView>(R.id.emojiPickerView).setEmojiPickerViewListener(
            object :
                EmojiPickerView.EmojiPickerListener {
                override fun onEmojiSelected(emoji: String) {
                    editorManager!!.addEmoji(emoji)
                }
            }
        )

        findViewById<AdditionMenuView>(R.id.additionalMenu).show()

        // Null values from the loading LiveData are skipped; true shows the progress indicator and
        // false dismisses it.
        viewModel.loading.observe(this, Observer {
            it?.let {
                if (it) {
                    showProgress()
                } else {
                    dismissProgress()
                }
            }
        })

        // Clicks on a disabled undo or redo button do nothing, because the flags mirror the
        // editor's last reported state.
        findViewById<AppCompatImageButton>(R.id.undoBtn).setOnClickListener {
            if (undoEnabled) {
                editorManager?.undo()
            }
        }

        findViewById<AppCompatImageButton>(R.id.redoBtn).setOnClickListener {
            if (redoEnabled) {
                editorManager?.redo()
            }
        }

        // Closing every picker first also clears the helper boxes and layer highlight before the
        // save renders the canvas.
        findViewById<Button>(R.id.nextBtn).setOnClickListener {
            hideAllPickers()
            saveSticker()
        }

        findViewById<ImageButton>(R.id.btnBack).setOnClickListener {
            onBackPressed()
        }
		
		// A tap on the empty area around the editor dismisses all pickers and resets the text
		// focus.
		findViewById<RelativeLayout>(R.id.body).setOnClickListener {
			hideAllPickers()
		}

		layerAdapter = LayerAdapter(this)
        val project: Project = StickerApp.instance!!.currentProject
		
        findViewById<RecyclerView>(R.id.listLayers).adapter = layerAdapter
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the layer strip scrolls horizontally
        // despite the VERTICAL passed to the constructor.
        layoutManager.orientation = 0
        findViewById<RecyclerView>(R.id.listLayers).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.listLayers).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.listLayers).clipToPadding = false
        // Fills the adapter with a copy of the project images; later additions go through addItem
        // and removals through onImageRemoved.
        layerAdapter?.run {
            items = project.images.toMutableList()
            notifyDataSetChanged()
        }

        // Opens cropping to add a layer, forwarding the category extra when this screen received
        // one. The result comes back through activityResultLauncher.
        findViewById<FrameLayout>(R.id.btnAddLayer).setOnClickListener {
			hideAllPickers()

            val intent = Intent(this, CroppingActivity::class.java)
            val catId: String? = getIntent().getStringExtra("selected_cat_id")
            if (catId != null) {
                intent.putExtra("selected_cat_id", catId)
            }

            activityResultLauncher.launch(intent)
        }

		// Every project image is added to the editor in list order, and only the last one is
		// marked selected in the strip. For three images, only index 2 is selected.
		project.images.forEachIndexed {
			index, item ->
			if (index == project.images.size - 1) {
				layerAdapter?.selectLayer(item!!.viewId, true)
			}
			editorManager?.addImage(item!!.bitmap, item.viewId)
		}

		layerAdapter?.run {
			this.listener = object : LayerAdapter.LayerListener {

				// Syncs the editor's selection and the adapter's selectedIndex with the tapped
				// row. indexOf yields -1 if the item is no longer in the list.
				override fun onItemSelected(item: ImageItem) {
					editorManager?.selectLayer(item.viewId)
					this@EditorActivity.selectedItem = item
					layerAdapter?.selectedIndex = items.indexOf(item)
				}
				
				// Hiding a layer removes its view from the editor, and showing it again re-adds
				// the bitmap under the same viewId.
				override fun onItemVisibilityChanged(item: ImageItem, isChecked: Boolean) {
					if (isChecked) {
						editorManager?.addImage(item.bitmap, item.viewId)
					} else {
						editorManager?.removeLayer(item.viewId)
					}
				}
				
				// Records the item before switching, because switchMenu(modeBorder) hands
				// selectedItem to the border picker.
				override fun onBorderMenuClicked(item: ImageItem) {
					this@EditorActivity.selectedItem = item
					switchMenu(modeBorder)
				}
				
			}
		}

		// One-time onboarding hint pointing at the add-layer button
		val showcaseView = MaterialShowcaseView(this)
		showcaseView.setDismissOnTouch(true)
		showcaseView.setTargetTouchable(true)
		showcaseView.setTarget(ViewTarget(findViewById<FrameLayout>(R.id.btnAddLayer)))
		showcaseView.setDismissText(getString(R.string.onboard_dismiss))
		showcaseView.setContentText(getString(R.string.onboard_add_image))
		showcaseView.h0 = true
		// The prefs manager is created under the key showcase_id_add_layer, and the content,
		// dismiss text and target are set before show is called.
		showcaseView.i0 = PrefsManager(showcaseView.context, "showcase_id_add_layer")
		if (showcaseView.F == null) {
			showcaseView.setShape(CircleShape(showcaseView.E))
		}
		if (showcaseView.b0 == null) {
			if (!showcaseView.d0) {
				showcaseView.setAnimationFactory(CircularRevealAnimationFactory())
			} else {
				showcaseView.setAnimationFactory(FadeAnimationFactory())
			}
		}
		showcaseView.F.setPadding(showcaseView.K)
		showcaseView.show(this@EditorActivity)

		// Builds an anchored adaptive banner sized in dp from the container width.
		findViewById<FrameLayout>(R.id.adViewContainer).removeAllViews()
        adView = AdView(this)
        val displayMetrics = DisplayMetrics()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Screen metrics use the real display on Android R and newer, and the default
            // display's metrics on older versions.
            display?.getRealMetrics(displayMetrics)
        } else {
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(displayMetrics)
        }
        val density = displayMetrics.density
        // The container width is usually 0 inside onCreate because layout has not run yet, so the
        // screen width is used instead. For example, 1080 px at density 2.75 gives a 392 dp
        // banner.
        var adWidthPixels = findViewById<FrameLayout>(R.id.adViewContainer).width.toFloat()
        if (adWidthPixels == 0f) {
            adWidthPixels = displayMetrics.widthPixels.toFloat()
        }

        val adWidth = (adWidthPixels / density).toInt()
        adView.setAdSize(
			AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
				this,
				adWidth
			)
		)
        findViewById<FrameLayout>(R.id.adViewContainer).addView(adView)
        val adRequest = AdRequest.Builder().build()

        adView.setAdUnitId(getString(R.string.admob_unit_banner_editor_static))
        adView.loadAd(adRequest)
    }

	override fun onRequestPermissionsResult(
		requestCode: Int, permissions: Array<out String>, grantResults: IntArray
	) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)

		// Code 213 matches the request made in saveSticker. When the permission is now granted,
		// the whole save is restarted; otherwise a message explains that the photos/media
		// permission is required.
		if (requestCode == 213) {

            if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                saveSticker()
            } else {
                showMessage(getString(R.string.permission_required, getString(R.string.photos_media)))
            }
        }
	}

	/**
	 * Requests a new interstitial only when none is held; a failed load leaves the field null, so
	 * the next resume tries again.
	 */
	override fun onResume() {
		if (interstitialAd == null) {
			val adRequest = AdRequest.Builder().build()
			InterstitialAd.load(this, getString(R.string.admob_unit_inters_onsave), adRequest,
				object : InterstitialAdLoadCallback() {
					override fun onAdLoaded(ad: InterstitialAd) {
						interstitialAd = ad
					}

					override fun onAdFailedToLoad(error: LoadAdError) {
						interstitialAd = null
					}
				})
		}
		super.onResume()
	}
	
	/**
	 * The content callback is cleared before the reference is dropped, so a late ad event cannot
	 * start an activity after this screen is gone.
	 */
	override fun onDestroy() {
		super.onDestroy()
		interstitialAd?.setFullScreenContentCallback(null)
        interstitialAd = null
    }

	fun saveSticker() {
        // Before Android Q, when permission is not yet held, nothing is saved here. The flow resumes from
        // onRequestPermissionsResult with code 213.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || checkAndRequestPermissions(storagePermissions, this, 213)) {
            // The file name follows the yyyyMMdd_HHmmss pattern plus .webp. Two saves in the same
            // second reuse the name, and the existing file is deleted and recreated.
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            val fileName = "$timeStamp.webp"

            // The file name is appended directly to the temp directory string, so getTempDir must
            // return a path ending in a separator. Any IOException here yields a null path and an
            // error message.
            val path: String? = try {
                val tempDir = Constants.getTempDir(this)
                val dir: File = File(tempDir)
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                val file: File = File(tempDir + fileName)
                if (file.exists()) file.delete()
				file.createNewFile()
				file.absolutePath
            } catch (exc: IOException) {
                exc.printStackTrace()
				dismissProgress()
				showLongMessage("error creating temp file")
				null
            }

            if (path != null) {
                // When a target pack arrived in the intent, the user chooses whether to add the
                // sticker to it. Choosing no, or having no pack at all, sends the path on with a
                // null pack.
                val pack: Pack? = intent.getParcelableExtra("selected_pack_parcel")
                if (pack != null) {
                    AlertDialog.Builder(this)
                        .setTitle(getString(R.string.add_to_pack_title))
                        .setMessage(getString(R.string.add_to_pack_msg, pack.name))
                        .setNegativeButton(
                            getString(R.string.no)
                        ) {
                            _, _ -> saveToPack(path, null)
                        }
                        .setPositiveButton(
                            getString(R.string.yes)
                        ) {
                            _, _ -> saveToPack(path, pack)
                        }
                        .show()

                } else {
                    saveToPack(path, null)
                }
            } else {
                dismissProgress()
                showLongMessage("error creating temp file")
            }

        }

	}
	
	/**
	 * Renders the editor into path and then either adds the sticker to the given pack or opens
	 * pack selection. The permission check is repeated because this can also be reached from the
	 * dialog buttons.
	 */
	fun saveToPack(path: String, pack: Pack?) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
			!= PackageManager.PERMISSION_GRANTED) {
			showMessage(getString(R.string.permission_required, getString(R.string.photos_media)))
			return
		}
		
		// Lossless WebP exists only from Android R on; older versions use the plain WEBP format.
		var compressFormat: Bitmap.CompressFormat? = null
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			compressFormat = Bitmap.CompressFormat.WEBP_LOSSLESS
		} else {
			compressFormat = Bitmap.CompressFormat.WEBP
		}
		
		showProgress()
		
		val editor = editorManager!!
		val saveSettings = SaveSettings.Builder().setTransparent(false).setCompressFormat(compressFormat).build()
		
		// Both branches dismiss the progress shown above. The success branch also records an
		// analytics event and marks the editor as tried for the user.
		val resultListener = object: PhotoEditorView.ResultListener {
			override fun onFailure(exec: Exception) {
				dismissProgress()
				showLongMessage(exec.localizedMessage)
			}
			
			override fun onSuccess(imagePath: String) {
				hideAllPickers()
				dismissProgress()
				
				val imageCrop: ServerCrop? = intent.getParcelableExtra("server_crop_parcel")
				// With a pack, the server crop this sticker came from is deleted, and the sticker
				// is added at index stickers.size, which places it after the existing ones.
				// Without a pack, the path and crop are handed to pack selection, possibly after
				// an ad.
				if (pack != null) {
					if (imageCrop != null) {
						viewModel.cropRepository.deleteServerCrop(imageCrop)
					}
					viewModel.packRepository.addSticker(pack.id!!, pack.directory!!, imagePath, pack.stickers.size)
                } else {
                    val intent = Intent(this@EditorActivity, PackSelectActivity::class.java)
                    val catId: String? = getIntent().getStringExtra("selected_cat_id")
                    if (catId != null) {
                        intent.putExtra("selected_cat_id", catId)
                    }
                    intent.putExtra("sticker_path", imagePath)
                    intent.putExtra("server_crop_parcel", imageCrop)

                    startActivityWithAd(intent)
					
				}
				
				val params: Bundle = Bundle()
				params.putString("sticker_type", "static")

				val userPrefs = UserPrefs(sharedPreferences)
				analytics.setUserId(userPrefs.userId)
				analytics.logEvent("editor_save_sticker", params)

				// The preference is written only the first time, so later saves skip the edit.
				if (!userPrefs.isTriedEditor) {
					userPrefs.prefs.edit().putBoolean("is_tried_editor", true).apply()
				}
			}
		}

		Log.d("PhotoEditor", "Image Path: $path")
		val imageEditorView: ImageEditorView = editor.editorView
		val bitmapCallback = BitmapSaveCallback(editor, path, saveSettings, resultListener)
		// Render through the GL filter view while it is shown, otherwise save the source bitmap directly
		val glView: GLSurfaceView = imageEditorView.filterView!!
		// The GL view can only be read inside its own render pass. So the save is flagged, and a
		// render is requested, with FilterSaveCallback passing the frame on to bitmapCallback.
		// Otherwise the source bitmap is passed on synchronously.
		if (glView.visibility == View.VISIBLE) {
			val filterView = imageEditorView.filterView!!
			filterView.onSaveBitmap = FilterSaveCallback(imageEditorView, bitmapCallback)
			filterView.isSaveRequested = true
			filterView.requestRender()
		} else {
			bitmapCallback.onBitmapReady(imageEditorView.sourceView!!.bitmap)
		}
	}

	/**
	 * Clears the current listener first, so a null item leaves the picker detached. A non-null
	 * item loads its border values and attaches a new EditorBorderListener bound to that item.
	 */
	fun updateBorderPicker(item: ImageItem?) {
		findViewById<BorderPickerView>(R.id.borderPickerView).listener = null
		if (item == null) {
			return
		}
		findViewById<BorderPickerView>(R.id.borderPickerView).setBorderStyle(
			item.borderColor, item.borderWidth, item.borderShadow,
			EditorBorderListener(item, this@EditorActivity))
	}

	/**
	 * The target activity starts only after the ad is dismissed or fails to show, and not when it
	 * merely appears. The held ad is cleared on display so it is never shown twice.
	 */
	fun startActivityWithAd(intent: Intent) {
		if (interstitialAd != null) {
			interstitialAd!!.setFullScreenContentCallback(object : FullScreenContentCallback() {
				override fun onAdDismissedFullScreenContent() {
					startActivity(intent)
					Log.d(logTag, "Ad was dismissed.")
				}

				override fun onAdFailedToShowFullScreenContent(adError: AdError) {
					startActivity(intent)
					Log.d(logTag, "Failed to show Ad.")
				}

				override fun onAdShowedFullScreenContent() {
					interstitialAd = null
					Log.d(logTag, "Ad showed fullscreen content.")
				}
			})
			interstitialAd!!.show(this)
		} else {
			startActivity(intent)
		}
	}
	
	/**
	 * Creates a new dialog each time it is called, prefilled with the trimmed activeText. The
	 * dismiss listener receives the edit field, and the dialog centers over a transparent window
	 * background.
	 */
	fun setupTextDialog() {
        textDialog = AlertDialog.Builder(this).create()
        textDialog!!.run {
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(true)

            val dialogLayout = LayoutInflater.from(this@EditorActivity)
                .inflate(R.layout.dialog_edit_text, null, false)
            val text: AppCompatEditText = dialogLayout.findViewById(R.id.edit)
            val close: ImageView = dialogLayout.findViewById(R.id.close)

            activeText?.run {
                text.setText(trim().toString())
            }

            close.setOnClickListener {
                dismiss()
            }

            // apply the edited text to the active text view
            text.setOnEditorActionListener { _, _, _ ->
                activeText = text.text?.trim().toString()

                val model: FontModel? = findViewById<FontPickerView>(R.id.fontPickerView).selectedFont
                if (!activeText.isNullOrEmpty() && activeView != null && model != null) {
                    editorManager?.updateTextView(
                        activeView!!,
                        activeText,
                        model.typeface,
                        findViewById<ColorPickerView>(R.id.colorPickerView).lastSelectedColor,
                        findViewById<TextMenuView>(R.id.textMenu).getSelectedDecor(),
                        model.resId,
                        model.isItalic
                    )
                }
                dismiss()
                false
            }

            setOnShowListener {
                text.requestFocus()
            }

            setOnDismissListener(EditTextDismissListener(this@EditorActivity, text))

            setView(dialogLayout)
            window!!.setGravity(Gravity.CENTER)

        }
    }
	
	/**
	 * Rebuilds the dialog so it reflects the current activeText, forces the soft keyboard open,
	 * and then shows it.
	 */
	fun showTextEditor() {
		setupTextDialog()
		val imm = getSystemService("input_method") as InputMethodManager
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
		textDialog!!.show()
	}

    /**
     * Hides each of the five pickers that is showing, and clears the text focus, setting
     * activeText to an empty string rather than null. It also removes the editor's helper boxes,
     * returns to the default menu and unmarks the selected layer, while leaving selectedIndex
     * unchanged.
     */
    fun hideAllPickers() {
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

        activeView = null
        activeText = ""
        editorManager!!.clearHelperBoxes()
        switchMenu(modeDefault)
		
		layerAdapter?.run {
			if (selectedIndex >= 0 && items.isNotEmpty()) {
				val item: ImageItem? = items.get(selectedIndex)
				item?.isActive = false
				notifyItemChanged(selectedIndex)
			}
		}
    }

	/**
	 * applyBorder is static so that EditorBorderListener, which only keeps an activity reference,
	 * can call it.
	 */
	companion object {

		const val REQUEST_NONE = 0

		// Redraws the item's bitmap with an outline along its border points and an optional drop shadow
		@JvmStatic
		fun applyBorder(activity: EditorActivity, item: ImageItem) {
			val projectImage = item.bitmap!!
			var output = projectImage
			val c = Paint()
            val points = item.borderPoints!!
			val borderWith = item.borderWidth
			val borderColor = item.borderColor
			val isBorderWithShadow = item.borderShadow
			
			if (borderColor != null) {
				output = Bitmap.createBitmap(projectImage.width, projectImage.height, Bitmap.Config.ARGB_8888)
				
				val canvas = Canvas(output)
				// The canvas is shrunk around its center so the stroke fits inside the original
				// bounds. For a 400×300 image with a 20 px border, the scale is 400/420 ≈ 0.952
				// horizontally and 300/320 ≈ 0.938 vertically.
				val sx2 = projectImage.width.toFloat() / (projectImage.width + borderWith)
				val sy2 = projectImage.height.toFloat() / (projectImage.height + borderWith)
				canvas.scale(sx2, sy2, projectImage.width / 2f, projectImage.height / 2f)
				
				c.isAntiAlias = true
				c.style = Paint.Style.STROKE
				c.strokeWidth = borderWith.toFloat()
				
				c.shader = null
				c.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
				
				// A gradient value must split on Z into at least three parts, and parts 1 and 2
				// must be colors that parseColor accepts. The shader runs diagonally across the
				// whole bitmap, mirrored beyond its ends.
				if (borderColor.contains("gradient")) {
					val splitColor = borderColor.split("Z").toTypedArray()

					val ca = intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT)
					val pos = floatArrayOf(0.33f, 0.66f, 0.99f)
					
					ca[0] = Color.parseColor(splitColor[1])
					ca[1] = Color.parseColor(splitColor[2])
					ca[2] = Color.parseColor(splitColor[2])
					val shader = LinearGradient(0f, 0f, output.width.toFloat(), output.height.toFloat(), ca, pos, Shader.TileMode.MIRROR)
					
					c.shader = shader
				} else {
					c.color = Color.parseColor(borderColor)
				}

                c.strokeJoin = Paint.Join.ROUND
				c.strokeCap = Paint.Cap.ROUND

                c.isDither = true
                // Integer division rounds the corner radius down: a width of 15 gives 7, and a
                // width of 0 gives 0, which leaves corners sharp.
                var sigma: Float = (borderWith / 2).toFloat()

                sigma = if (sigma <= 0f) 0f else sigma

                c.pathEffect = CornerPathEffect(sigma)
				
				val path = Path()
                path.fillType = Path.FillType.EVEN_ODD

                var prevX = 0F
                var prevY = 0F
                
                // Each point after the first curves toward the midpoint between itself and the
                // previous point, using the previous point as control. For (0,0), (10,0), (10,10),
                // this gives moveTo(0,0), quadTo(0,0,5,0), quadTo(10,0,10,5), and close then joins
                // back to the start. Null points are skipped without updating the previous point.
                points.toList().forEachIndexed {
                    index, point ->
                    if (point != null) {
                        if (index == 0) {
                            path.moveTo(point.x.toFloat(), point.y.toFloat())
                        } else {
                            path.quadTo(prevX, prevY, (point.x + prevX) / 2f, (point.y + prevY) / 2f)
                        }

                        prevX = point.x.toFloat()
                        prevY = point.y.toFloat()
                    }
				}
				
				path.close()

                val l5 = Paint()
                l5.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
				
				// The outline is drawn first and the image over it, so the stroke shows only where
				// it extends beyond the image's opaque pixels.
				canvas.drawPath(path, c)
				canvas.drawBitmap(projectImage, 0f, 0f, l5)

				l5.color = Color.WHITE
				canvas.drawBitmap(projectImage, 0f, 0f, l5)
				
				if (isBorderWithShadow == true) {
					// The shadow canvas is padded by 48 px on each side, so a 400×300 output
					// becomes 496×396. The blurred alpha mask is centered in grey and the bordered
					// image is centered above it, which ignores the offset that extractAlpha
					// writes back.
					val ver = Bitmap.createBitmap(output.width + 48 * 2, output.height + 48 * 2, Bitmap.Config.ARGB_8888)
					val verCanvas = Canvas(ver)
					verCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
					
					val mask = Paint()
					mask.maskFilter = BlurMaskFilter(20f, BlurMaskFilter.Blur.NORMAL)
					
					val offset = intArrayOf(0, -10)
					val bitmap = output.extractAlpha(mask, offset)
					
					val backPaint = Paint()
					backPaint.color = Color.parseColor("#A9A9A9")
					
					verCanvas.drawBitmap(bitmap, ((verCanvas.width - bitmap.width) / 2).toFloat(), ((verCanvas.height - bitmap.height) / 2).toFloat(), backPaint)
					
					bitmap.recycle()
					verCanvas.drawBitmap(output, ((verCanvas.width - output.width) / 2).toFloat(), ((verCanvas.height - output.height) / 2).toFloat(), null)
					output = ver
				}
			}

			// Puts the new bitmap into every editor view whose id matches the item's viewId and
			// relays it out. A null entry in the matches returns from applyBorder entirely.
			activity.editorManager?.run {
                val matchingViews = viewList.filter { it?.id == item.viewId }
                for (view in matchingViews) {
                    if (view == null) {
                        return
                    }
                    view.findViewById<ImageView>(R.id.imgPhotoEditorImage)
						.setImageBitmap(output)

                    editorView.updateViewLayout(view, view.layoutParams)
                }
            }
        }
    }

    /**
     * Always hides the color and font pickers first. The text menu and border picker are then
     * shown or hidden by mode: border mode uses show2 and binds selectedItem to the picker, while
     * every other mode detaches it.
     */
    fun switchMenu(menuType: Int) {
        findViewById<ColorPickerView>(R.id.colorPickerView).hide()
        findViewById<FontPickerView>(R.id.fontPickerView).hide()
		menuChangeCount++
		
        when (menuType) {
            modeDefault -> {
                findViewById<TextMenuView>(R.id.textMenu).hide()
                findViewById<BorderPickerView>(R.id.borderPickerView).hide()
                updateBorderPicker(null)
            }
            modeTextEdit -> {
                findViewById<BorderPickerView>(R.id.borderPickerView).hide()
                findViewById<TextMenuView>(R.id.textMenu).show()
                updateBorderPicker(null)
			}
			modeBorder -> {
                findViewById<TextMenuView>(R.id.textMenu).hide()
                findViewById<BorderPickerView>(R.id.borderPickerView).show2()
				updateBorderPicker(selectedItem)
			}
            else -> {
                findViewById<TextMenuView>(R.id.textMenu).hide()
                findViewById<BorderPickerView>(R.id.borderPickerView).hide()
                updateBorderPicker(null)
            }
        }
    }

	/**
	 * Each change is written to the item and then re-rendered through applyBorder, so the item's
	 * fields always hold the latest border settings. Hiding the picker returns the activity to the
	 * default menu.
	 */
	class EditorBorderListener(val item: ImageItem, val activity: EditorActivity) : BorderPickerView.BorderPickerListener {
		override fun onColorChanged(color: String?) {
            item.borderColor = color
			applyBorder(activity, item)
		}
		
		override fun onShadowChanged(shadow: Boolean) {
            item.borderShadow = shadow
			applyBorder(activity, item)
		}
		
		override fun onHide() {
            activity.switchMenu(activity.modeDefault)
		}
		
		override fun onSizeChanged(size: Int) {
            item.borderWidth = size
			applyBorder(activity, item)
        }
    }
}
