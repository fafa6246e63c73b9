/*
 * Lets the user erase parts of a cut-out image with a pen and then save it as a new project image.
 * The image lives in the shared StickerApp instance: placeholderBitmap is edited and shown, and
 * cachedBitmap is shown while the preview button is held. Saving crops the bitmap and, if the
 * server crop has a pack, waits for that pack to load. It then trims the bitmap with
 * BitmapTrimmer, adds the result to the current project, and either opens the editor or returns a
 * result. The activity's timeout sets the running trimmer's cancelled flag, and one-time hints
 * introduce the two pen buttons.
 */
package app.crop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponentImpl
import app.download.AppViewModelFactory
import app.download.BitmapTrimmer
import app.download.Outcome
import app.listeners2.BaseStickerActivity
import com.obretia.minovan.R
import com.obretia.minovan.StickerApp
import com.obretia.minovan.models.firestore.ServerCrop
import com.obretia.minovan.models.local.ImageItem
import com.obretia.minovan.ui.cropping.CroppingActivity
import com.obretia.minovan.ui.custom_views.AdjustCroppingView
import com.obretia.minovan.ui.editor.EditorActivity
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView
import java.io.IOException

class AdjustCropFragment : Fragment() {

    /**
     * Scoped to this fragment's own store and created in onViewCreated, so reading it earlier
     * throws.
     */
    private lateinit var viewModel : CropViewModel

    /**
     * Must be set in onCreate, because onViewCreated needs it to build the view model.
     */
    lateinit var viewModelFactory : AppViewModelFactory
    @JvmField
    var imageUri: String? = null
    /**
     * Null means the image is already local and the crop view is set up at once; non-null loads a
     * server crop first.
     */
    private var cropId : String? = null

    /**
     * When non-null, saveCrop waits for its pack, and a successful trim deletes it through the
     * repository.
     */
    @JvmField
    var serverCrop : ServerCrop? = null

    @JvmField
    var cropActivity : CroppingActivity? = null

    /**
     * Null until the first save; it is kept so the activity timeout can set its cancelled flag.
     */
    var imageProcessor: BitmapTrimmer?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the app component is not built yet or is not an AppComponentImpl.
        viewModelFactory =(StickerApp.appComponent!! as AppComponentImpl).viewModelFactoryProvider.get()
        // requireArguments throws without an arguments bundle; a missing key just yields null.
        imageUri = requireArguments().getString("image_uri")
        cropId = requireArguments().getString("crop_id")
    }


    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_adjust, container, false)
    }

    override fun onLowMemory() {
        cropActivity?.showMessage(getString(R.string.low_memory))
        super.onLowMemory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null when detached; a host of another activity type throws ClassCastException.
        cropActivity = activity as CroppingActivity?
        viewModel = ViewModelProvider(viewModelStore,viewModelFactory)[CropViewModel::class.java]

        // With a crop id, the crop view is set up only after the server crop loads. If the
        // document is missing or its image files can't be downloaded, a message is shown instead.
        if(cropId != null) {
            cropId?.let {
                // load the crop document from Firestore
                val repository = viewModel.cropRepository
                // Replacing any earlier outcome with Loading means the observer registered below
                // first receives Loading, not a result left from a previous fetch.
                repository.serverCrop.value = Outcome.Loading()
                repository.fetchServerCrop(it)
            }
            // Tied to the view lifecycle, so updates stop once the view is destroyed.
            viewModel.cropsLiveData.observe(viewLifecycleOwner, ResultObserver(this, 0))
        }else{
            setupCropView()

        }

        // setup Toolbar
        requireView().findViewById<ImageButton>(R.id.btnBack).setOnClickListener { cropActivity?.onBackPressed() }
        requireView().findViewById<Button>(R.id.nextBtn).setOnClickListener { saveCrop() }

        // setup OnClick actions
        requireView().findViewById<ImageButton>(R.id.restore).setOnClickListener { updateButtons(RESTORE_MODE) }
        requireView().findViewById<LinearLayout>(R.id.restoreContainer).setOnClickListener { updateButtons(RESTORE_MODE) }
        requireView().findViewById<ImageButton>(R.id.delete).setOnClickListener { updateButtons(DELETE_MODE) }
        requireView().findViewById<LinearLayout>(R.id.deleteContainer).setOnClickListener { updateButtons(DELETE_MODE) }

        // Items play in the order they are added: the restore hint first, then the delete hint.
        val s = MaterialShowcaseSequence(cropActivity)

        // singleUse with restoreKey means the hint is shown once and not again after dismissal; it
        // appears 500 ms after start.
        val seq1 = MaterialShowcaseView.Builder(cropActivity)
            .setDismissOnTouch(true)
            .setDismissOnTargetTouch(true)
            .setDelay(500)
            .setTarget(requireView().findViewById<View>(R.id.restore))
            .setDismissText(getString(R.string.onboard_dismiss))
            .setContentText(getString(R.string.onboard_adjust_add))
            .singleUse(restoreKey)
            .build()

        val seq2 = MaterialShowcaseView.Builder(cropActivity)
            .setDismissOnTouch(true)
            .setDismissOnTargetTouch(true)
            .setDelay(500)
            .setTarget(requireView().findViewById<View>(R.id.delete))
            .setDismissText(getString(R.string.onboard_dismiss))
            .setContentText(getString(R.string.onboard_adjust_remove))
            .singleUse(deleteKey)
            .build()


        s.addSequenceItem(seq1)
        s.addSequenceItem(seq2)

        s.start()

        // Replaces any earlier listener on the activity; a timeout only flags the latest trimmer.
        cropActivity?.dismissListener = object : BaseStickerActivity.DismissListener {
            override fun onTimeout() {
                imageProcessor?.cancelled = true
            }
        }
    }

    fun setupCropView() {

        // Both bitmaps are needed (one to edit, one for the held preview), so without either the
        // screen is left.
        if(StickerApp.instance!!.placeholderBitmap == null || StickerApp.instance!!.cachedBitmap == null) {
            cropActivity?.onBackPressed()
            return
        }

        // view is null when the fragment has no view, for example if setup runs after it is
        // destroyed; the else branch then leaves.
        if(view?.findViewById<AdjustCroppingView?>(R.id.cropView) != null) {

            requireView().findViewById<AdjustCroppingView>(R.id.cropView).setDrawer(AdjustCroppingView.Drawer.PEN)
            requireView().findViewById<AdjustCroppingView>(R.id.cropView).setPaintStrokeColor(ContextCompat.getColor(requireContext(),R.color.colorSelection))
            requireView().findViewById<AdjustCroppingView>(R.id.cropView).setBaseColor(Color.TRANSPARENT)
            requireView().findViewById<AdjustCroppingView>(R.id.cropView).setMPaintStrokeWidth(50f)
            // Posting delays setting the bitmap and its mask until after the view's pending layout
            // pass. The task skips a view destroyed in between.
            requireView().findViewById<AdjustCroppingView>(R.id.cropView).post(DeferredTask(this, 0))

            // A press-and-hold preview: while the button is down the view shows cachedBitmap, and
            // release or cancel shows placeholderBitmap again.
            requireView().findViewById<AppCompatImageButton>(R.id.btnPreview).setOnTouchListener(
                object : View.OnTouchListener {
                    var img = requireView().findViewById<AdjustCroppingView>(R.id.cropView)
                    override fun onTouch(v: View?, event: MotionEvent?): Boolean {

                        when (event?.action) {
                            MotionEvent.ACTION_DOWN -> {
                                // PRESSED
                                img.setImageBitmap(StickerApp.instance!!.cachedBitmap)
                                // Consuming ACTION_DOWN is needed for the view to receive the
                                // later UP or CANCEL.
                                return true
                            }
                            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                                // RELEASED
                                img.setImageBitmap(StickerApp.instance!!.placeholderBitmap)
                                return true
                            }
                            else -> {
                                // Action is something else—e.g., move or hover.
                            }
                        }
                        // Moves and other actions are not consumed.
                        return false
                    }
                }
            )


        }else{
            cropActivity?.onBackPressed()
        }
    }

    /**
     * Runs the trim with a callback: onStart shows progress, and onSuccess or onError hides it.
     */
    private fun cropImage(resultBitmap: Bitmap) {
        val trimmer = BitmapTrimmer(requireContext(), resultBitmap)

        trimmer.trimWithBorder(object : BitmapTrimmer.TrimCallback {
            override fun onSuccess(trimmed: Bitmap, border: MutableList<Point>) {

                // The server crop is deleted only after a successful trim, so a failed trim keeps
                // the document.
                serverCrop?.let {
                    viewModel.cropRepository.deleteServerCrop(it)
                }

                cropActivity?.dismissProgress()

                val image = ImageItem(trimmed)
                // Copies the border into a new list with nullable elements.
                image.borderPoints = border.toMutableList<Point?>()
                StickerApp.instance!!.currentProject.images.add(image)

                // Without a calling activity (not started for a result), the editor is opened with
                // CLEAR_TOP; otherwise the caller gets RESULT_OK, and the new image is already in
                // currentProject.
                if (cropActivity?.callingActivity == null) {
                    val intent = Intent(cropActivity, EditorActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(intent)
                    cropActivity?.finish()
                } else {
                    cropActivity?.setResult(Activity.RESULT_OK)
                    cropActivity?.finish()
                }
            }

            override fun onError(e: Exception) {
                cropActivity?.dismissProgress()
                cropActivity?.showMessage(e.message)
            }

            override fun onStart() {
                cropActivity?.showProgress()
            }
        })

        // Stored so the timeout listener set in onViewCreated can cancel this trim.
        imageProcessor = trimmer
    }

    /**
     * Any mode other than the two constants leaves both buttons inactive and the pen in NONE.
     * Example: DELETE_MODE gives the delete button the main blue tint and active background,
     * restore black and inactive, and the pen ERASER.
     */
    fun updateButtons(mode: String) {
        val delBtn = requireView().findViewById<ImageButton>(R.id.delete)
        val delColor = if (mode == DELETE_MODE) ContextCompat.getColor(requireContext(),R.color.colorMainBlue) else ContextCompat.getColor(requireContext(),R.color.colorSpecialBlack)
        delBtn.setColorFilter(delColor)
        val redoBtn = requireView().findViewById<ImageButton>(R.id.restore)
        val redoColor = if (mode == RESTORE_MODE) ContextCompat.getColor(requireContext(),R.color.colorMainBlue) else ContextCompat.getColor(requireContext(),R.color.colorSpecialBlack)
        redoBtn.setColorFilter(redoColor)
        val delDrawable = if (mode == DELETE_MODE) R.drawable.background_button_editor_active else R.drawable.background_button_editor_inactive
        requireView().findViewById<ImageButton>(R.id.delete).setBackgroundResource(delDrawable)
        val redoDrawable = if (mode == RESTORE_MODE) R.drawable.background_button_editor_active else R.drawable.background_button_editor_inactive
        requireView().findViewById<ImageButton>(R.id.restore).setBackgroundResource(redoDrawable)
        // The pen follows the highlighted button: erase removes parts, restore paints them back.
        requireView().findViewById<AdjustCroppingView>(R.id.cropView).penMode = if (mode == DELETE_MODE) AdjustCroppingView.PenMode.ERASER else AdjustCroppingView.PenMode.NONE
    }
    /**
     * If the crop view returns no cropped bitmap, the unedited placeholder is trimmed instead.
     * When serverCrop has a packId, trimming waits for that pack to load.
     */
    @Throws(IOException::class)
    fun saveCrop() {

        // Without a placeholder bitmap, the save is silently skipped.
        val cachedBitmap = StickerApp.instance!!.placeholderBitmap ?: return
        var resultBitmap = cachedBitmap
        val crop = requireView().findViewById<AdjustCroppingView>(R.id.cropView).createCroppedBitmap()
        Log.d("cropResult_",crop.toString())
        crop?.let {
            resultBitmap = it
        }

        serverCrop?.packId?.let { packId ->

            // The value held before this load is a result from an earlier tap and is ignored.
            val previousOutcome = viewModel.packsLiveData.value
            viewModel.packRepository.loadPack(packId)
            // Dropping earlier observers stops repeated taps from stacking observers that would
            // each trim again.
            viewModel.packsLiveData.removeObservers(viewLifecycleOwner)
            // LiveData sends its current value to a new observer at once, so without the identity
            // check a stale success would trim before the new load ends.
            viewModel.packsLiveData.observe(viewLifecycleOwner) { outcome ->
                if (outcome is Outcome.Success && outcome !== previousOutcome) {
                    cropImage(resultBitmap)
                }
            }
            // Returning here keeps the direct trim below from also running.
            return
        }

        cropImage(resultBitmap)
    }

    /**
     * Ids for the single-use hints, so each hint's shown state is tracked on its own.
     */
    private val restoreKey = "editor_crop_restore"
    private val deleteKey = "editor_crop_delete"

    /**
     * RESTORE_MODE and DELETE_MODE are the values updateButtons compares against.
     */
    companion object {

        const val DEFAULT_MODE = 0
        const val RESTORE_MODE = "restore"
        const val DELETE_MODE = "delete"
    }

}
