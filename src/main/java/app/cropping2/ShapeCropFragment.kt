/*
 * Hosts the crop editor, a crop view set up once in onViewCreated with image limits, a fixed oval
 * overlay, border and overlay colors and a placeholder image. The same method builds the progress
 * dialog and binds each shape, next and back button to a listener object constructed with this
 * fragment, so those listeners reach back into its public progressDialog and activity fields. Both
 * fields stay null until onViewCreated has run, which the error and success listeners need because
 * they dismiss the dialog through a non-null assertion. The companion offers a two-pass sampled
 * bitmap decoder that resolves the uri through the fragment's activity.
 */
package app.cropping2

import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.crop.ClickListener
import app.crop.ClickListener2
import app.listeners2.ActionClickListener
import app.listeners2.BackClickListener
import app.listeners2.MultiClickListener
import com.obretia.minovan.R
import com.obretia.minovan.StickerApp
import com.obretia.minovan.ui.cropping.CroppingActivity
import com.steelkiwi.cropiwa.CropIwaView
import com.steelkiwi.cropiwa.shape.CropIwaOvalShape

/**
 * The fragment showing the cropping editor to the user
 */
class ShapeCropFragment : Fragment() {

    /**
     * Shows a progress dialog as soon as the cropped bitmap is being generated
     */
    var progressDialog: AlertDialog? = null

    /**
     * The parent activity hosting this fragment
     */
    @JvmField
    var activity: CroppingActivity? = null

    /**
     * The layout is inflated with attachToRoot false because the fragment manager attaches the
     * returned view to the container itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_shape, container, false)
    }

    /**
     * The message goes through the activity field, so before onViewCreated has set it the warning
     * is silently skipped.
     */
    override fun onLowMemory() {
        activity?.showMessage(getString(R.string.low_memory))
        super.onLowMemory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getActivity returns null when detached, and the cast throws if the host is any activity
        // other than CroppingActivity; listeners and decodeSampledBitmap read the host through
        // this field.
        activity = getActivity() as CroppingActivity?

        val backgroundPaintConfig = requireView().findViewById<CropIwaView>(R.id.cropView).configureImage()
        // Lets the image be scaled down to 0.3 and dragged inside the crop view.
        backgroundPaintConfig.setMinScale(0.3f)
        backgroundPaintConfig.setImageTranslationEnabled(true)

        // Configure scene
        val cropConfig = requireView().findViewById<CropIwaView>(R.id.cropView).configureOverlay()
        // The crop frame takes 0.9 of the view, cannot be resized by the user and draws no grid.
        cropConfig.setCropScale(0.9f)
        cropConfig.setDynamicCrop(false)
        cropConfig.setShouldDrawGrid(false)

        // Set shape of crop view to oval shape, replacing the previous one
        val oval = CropIwaOvalShape(requireView().findViewById<CropIwaView>(R.id.cropView).configureOverlay())
        // The replaced shape is detached from config change notifications so only the oval reacts
        // to later overlay updates, and apply commits the new shape.
        val previousShape = cropConfig.cropShape
        if (previousShape != null) {
            cropConfig.removeConfigChangeListener(previousShape)
        }
        cropConfig.setCropShape(oval)
        cropConfig.apply()

        // Configure scene
        val shapeConfig = requireView().findViewById<CropIwaView>(R.id.cropView).configureOverlay()
        // DEFAULT_SHAPE is 0, which read as an ARGB color int is fully transparent, so the crop
        // border is not visible.
        shapeConfig.setBorderColor(DEFAULT_SHAPE)
        shapeConfig.setOverlayColor(Color.parseColor("#B3000000"))
        shapeConfig.apply()

        val cropIwaView = requireView().findViewById<CropIwaView>(R.id.cropView)
        // The non-null assertion throws if the application instance has not been set.
        val stickerApp = StickerApp.instance!!
        cropIwaView.setImage(stickerApp.placeholderBitmap)

        // Highlights the circle button at start, matching the oval shape applied above.
        updateShapeButtons("1")

        // The dialog is only built and configured here; the crop listeners dismiss it, and the
        // transparent window background leaves just the inflated progress layout visible.
        progressDialog = AlertDialog.Builder(requireContext()).create()
        progressDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val dialogView =
            LayoutInflater.from(requireContext())
                .inflate(R.layout.dialog_progress_shapes, null, false)
        progressDialog!!.setView(dialogView)
        progressDialog!!.window!!.setGravity(Gravity.CENTER)

        // Bind listeners to button clicks
        requireView().findViewById<Button>(R.id.nextBtn).setOnClickListener(ActionClickListener(this, 3))
        requireView().findViewById<ImageButton>(R.id.btnCircle).setOnClickListener(ClickListener(this, 1))
        requireView().findViewById<ImageButton>(R.id.btnSquare).setOnClickListener(app.crop.ActionClickListener(this, 2))
        requireView().findViewById<ImageButton>(R.id.btnTriangle).setOnClickListener(ClickListener2(this, 2))
        requireView().findViewById<ImageButton>(R.id.btnStar).setOnClickListener(MultiClickListener(this, 2))
        requireView().findViewById<ImageButton>(R.id.btnBack).setOnClickListener(BackClickListener(this, 3))
    }

    override fun onPause() {
        // Asks the crop view to redraw before the fragment pauses.
        requireView().findViewById<CropIwaView>(R.id.cropView).invalidate()
        super.onPause()
    }

    /**
     * Codes "1" to "4" select circle, square, triangle and star: the matching button gets the blue
     * tint and active background, the other three black and inactive, so "3" lights only the
     * triangle and any other string leaves all four inactive.
     */
    fun updateShapeButtons(shape: String) {
        requireView().findViewById<ImageButton>(R.id.btnCircle).setColorFilter(
            if (shape == "1") ContextCompat.getColor(
                requireContext(),
                R.color.colorMainBlue
            ) else ContextCompat.getColor(requireContext(), R.color.colorSpecialBlack)
        )
        requireView().findViewById<ImageButton>(R.id.btnSquare).setColorFilter(
            if (shape == "2") ContextCompat.getColor(
                requireContext(),
                R.color.colorMainBlue
            ) else ContextCompat.getColor(requireContext(), R.color.colorSpecialBlack)
        )
        requireView().findViewById<ImageButton>(R.id.btnTriangle).setColorFilter(
            if (shape == "3") ContextCompat.getColor(
                requireContext(),
                R.color.colorMainBlue
            ) else ContextCompat.getColor(requireContext(), R.color.colorSpecialBlack)
        )
        requireView().findViewById<ImageButton>(R.id.btnStar).setColorFilter(
            if (shape == "4") ContextCompat.getColor(
                requireContext(),
                R.color.colorMainBlue
            ) else ContextCompat.getColor(requireContext(), R.color.colorSpecialBlack)
        )
        requireView().findViewById<ImageButton>(R.id.btnCircle)
            .setBackgroundResource(
                if (shape == "1") R.drawable.background_button_editor_active else R.drawable.background_button_editor_inactive
            )
        requireView().findViewById<ImageButton>(R.id.btnSquare)
            .setBackgroundResource(
                if (shape == "2") R.drawable.background_button_editor_active else R.drawable.background_button_editor_inactive
            )
        requireView().findViewById<ImageButton>(R.id.btnTriangle)
            .setBackgroundResource(
                if (shape == "3") R.drawable.background_button_editor_active else R.drawable.background_button_editor_inactive
            )
        requireView().findViewById<ImageButton>(R.id.btnStar)
            .setBackgroundResource(
                if (shape == "4") R.drawable.background_button_editor_active else R.drawable.background_button_editor_inactive
            )
    }

    /**
     * decodeSampledBitmap lives here so listeners can call it without an instance, passing the
     * fragment explicitly.
     */
    companion object {
        /**
         * The default shape to be applied to crop
         */
        const val DEFAULT_SHAPE = 0

        /**
         * Decodes a bitmap from an uri, sampled down by powers of two
         *
         * @param fragment The fragment whose activity resolves the uri
         * @param bitmapUri The uri of the bitmap
         * @param requestedSize The size both sides should at least keep after sampling
         *
         */
        fun decodeSampledBitmap(
            fragment: ShapeCropFragment,
            bitmapUri: Uri,
            requestedSize: Int?
        ): Bitmap? {
            // The first pass sets inJustDecodeBounds, so BitmapFactory only fills outWidth and
            // outHeight without allocating pixels; use closes the stream.
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            fragment.activity?.contentResolver!!.openInputStream(bitmapUri)?.use {
                BitmapFactory.decodeStream(
                    it,
                    null,
                    options
                )
            }

            // Width and height are halved in turn while both stay at least requestedSize, doubling
            // sampleSize each round; for 2000x1500 and 512, 1000 and 750 pass giving 2, then 500
            // fails, so the result is 1000x750. A failed bounds read leaves -1, which halves to 0
            // and keeps sampleSize at 1. requestedSize must not be null.
            var bitmapWidth: Int = options.outWidth
            var bitmapHeight: Int = options.outHeight
            var sampleSize = 1
            while (true) {
                bitmapWidth /= 2
                if (bitmapWidth < requestedSize!!) {
                    break
                }
                bitmapHeight /= 2
                if (bitmapHeight < requestedSize) {
                    break
                }
                sampleSize *= 2
            }

            // The second pass opens a fresh stream because the first was consumed, and decodes at
            // the reduced resolution; the result is null if the stream cannot be opened or the
            // data is not decodable, and a null activity throws.
            val decodeOptions = BitmapFactory.Options()
            decodeOptions.inSampleSize = sampleSize
            return fragment.activity?.contentResolver!!.openInputStream(bitmapUri)?.use {
                BitmapFactory.decodeStream(
                    it,
                    null,
                    decodeOptions
                )
            }
        }
    }
}
