/*
 * Manages the overlay layers (text, emoji, image and decor image) placed on an ImageEditorView,
 * and keeps undo and redo lists for brush strokes. Each add method gets a root view from
 * createView and gives it its own TouchListener with a tap callback. It then deselects the
 * existing overlays with hideHelperBoxes and hands the view to addViewToEditor, which centers it,
 * records it and notifies the listener. An overlay's selection state is a Boolean stored in the
 * tag of its border frame: hideHelperBoxes sets it false, and the tap callbacks flip it. Brush
 * strokes arrive through the BrushViewChangeListener overrides and move between undoStack and
 * redoStack.
 */
package photoeditor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.Matrix
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import kotlin.jvm.internal.Ref
import com.obretia.minovan.R
import com.selsadex.editor.CustomTextView
import com.selsadex.editor.ImageEditorView
import app.galvaro.WebpConverter
import app.editor.listeners.MultiActionClickListener
import decor.FontDecor
import photoeditor.TextStyleBuilder.TextStyle

class PhotoEditorView(builder: Builder) : BrushViewChangeListener {

    val context: Context = builder.context
    val layoutInflater: LayoutInflater
    val editorView: ImageEditorView
    val sourceImage: ImageView
    @JvmField
    val brushDrawingView: BrushDrawingView?
    val viewList: MutableList<View> = ArrayList()
    /**
     * Non-image overlays taken off by removeView. Image layers are never put here.
     */
    val removedViews: MutableList<View> = ArrayList()
    /**
     * Brush strokes with the newest last. onViewAdded pushes onto it and onViewRemoved pops from
     * it into redoStack.
     */
    val undoStack: MutableList<BrushDrawingView> = ArrayList()
    /**
     * Filled by onViewRemoved. onViewAdded drops only its newest entry rather than clearing the
     * whole list.
     */
    val redoStack: MutableList<BrushDrawingView> = ArrayList()
    /**
     * Read once from the Builder and passed to every TouchListener this class creates.
     */
    val multiTouchEnabled: Boolean
    var listener: PhotoEditorListener? = null
    var brushHelper: WebpConverter? = null

    init {
        layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        editorView = builder.editorView
        sourceImage = builder.sourceImage
        brushDrawingView = builder.brushDrawingView
        brushDrawingView?.apply {
            brushColor
            brushSize
            // Registers this editor so that stroke start, stop, add and remove events reach the
            // BrushViewChangeListener overrides below.
            setBrushViewChangeListener(this@PhotoEditorView)
        }
        multiTouchEnabled = builder.multiTouchEnabled
    }

    /** The names the save tasks (SaveImageTask, SaveCompletionTask) use for the editor view, its lists and strokes. */
    @JvmField val parentView: ImageEditorView = editorView
    /**
     * Refers to the same list instance as viewList, so a change made through either name is seen
     * through the other.
     */
    @JvmField val addedViews: MutableList<View> = viewList
    @JvmField val redoViews: MutableList<View> = removedViews
    @JvmField val drawingView: BrushDrawingView? = brushDrawingView

    /** Whether a saved picture is fitted into a 512×512 sticker square, as the GIF editor's frames are. */
    val cropSize: Boolean = builder.cropSize

    /** The saved picture: a 512×512 sticker with cropSize, else at width x height; a size of 0 keeps it as it is. */
    fun resizeBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap =
        if (cropSize) createSquareBitmap(bitmap, 512, 16)
        else if (width <= 0 || height <= 0) bitmap else Bitmap.createScaledBitmap(bitmap, width, height, true)

    override fun onStartBrushDrawing() {
        listener?.onStartViewChange(ViewType.BRUSH_DRAWING)
    }

    override fun onStopBrushDrawing() {
        listener?.onStopViewChange(ViewType.BRUSH_DRAWING)
    }

    /**
     * Called for a finished stroke. It drops the newest redo entry if there is one, pushes the
     * stroke, then reports the overlay count and whether undo and redo are now possible.
     */
    override fun onViewAdded(brushDrawingView: BrushDrawingView) {
        if (redoStack.size > 0) {
            redoStack.removeAt(redoStack.size - 1)
        }
        undoStack.add(brushDrawingView)
        if (listener != null) {
            listener!!.onAddViewListener(
                ViewType.BRUSH_DRAWING,
                viewList.size
            )
            listener!!.onUndoStateChanged(!undoStack.isEmpty())
            listener!!.onRedoStateChanged(!redoStack.isEmpty())
        }
    }

    /**
     * Moves the newest stroke from undoStack to redoStack. With an empty undoStack, only the
     * listener is notified, and it gets the same overlay count and undo/redo flags.
     */
    override fun onViewRemoved(brushDrawingView: BrushDrawingView) {
        if (undoStack.size > 0) {
            val removedView = undoStack.removeAt(undoStack.size - 1)
            if (removedView == null) {
                editorView.removeView(removedView)
            }
            redoStack.add(removedView)
        }
        if (listener != null) {
            listener!!.onRemoveViewListener(
                ViewType.BRUSH_DRAWING,
                viewList.size
            )
            listener!!.onUndoStateChanged(!undoStack.isEmpty())
            listener!!.onRedoStateChanged(!redoStack.isEmpty())
        }
    }

    fun addImageDecor(uri: Uri?) {
        val decor = ViewType.DECOR_IMAGE
        val rootView = createView(decor) ?: return

        val imageView = ImageView(context)
        imageView.setImageURI(uri)

        // Precondition: the uri must load into a BitmapDrawable. If it loads nothing or another
        // drawable type, this cast throws.
        val bit = (imageView.drawable as BitmapDrawable).bitmap
        // A null viewId means addImageView neither sets the view id nor replaces the delete
        // handler installed by createView.
        addImageView(rootView, decor, bit, null)
    }

    fun addEmoji(emojiName: String?) {
        // Adds nothing when the editor has no brush view; otherwise brush drawing mode is switched
        // off before the emoji is added.
        val brush = brushDrawingView ?: return
        brush.brushDrawingMode = false

        val viewType = ViewType.EMOJI
        val rootView = createView(viewType) ?: return

        val emojiTextView = rootView.findViewById<CustomTextView>(R.id.tvPhotoEditorEmoji)
        val borderLayout = rootView.findViewById<FrameLayout>(R.id.frmBorder)
        val deleteButton = rootView.findViewById<ImageView>(R.id.imgPhotoEditorDelete)

        emojiTextView.textSize = 56f
        emojiTextView.text = emojiName

        // Every overlay gets its own TouchListener. The callback toggles the border and delete
        // button on a tap.
        val touchListener = createTouchListener()
        touchListener.callback =
            TextTouchCallback(rootView, borderLayout, this, deleteButton)

        rootView.setOnTouchListener(touchListener)

        // Runs before the new view joins viewList, so only the overlays already there are
        // deselected.
        hideHelperBoxes()
        addViewToEditor(rootView, viewType)
    }


    /**
     * The caller's viewId becomes the view id, which selectLayer and removeLayer search for and
     * which the image-selected and image-removed callbacks report.
     */
    fun addImage(desiredImage: Bitmap, viewId: Int) {
        val viewType = ViewType.IMAGE
        val rootView = createView(viewType) ?: return
        addImageView(rootView, viewType, desiredImage, viewId)
    }

    fun addText(
        font: Typeface?,
        text: String?,
        colorCode: Int,
        withSpace: Boolean?,
    ) {
        val styleBuilder = TextStyleBuilder()
        styleBuilder.values[TextStyle.COLOR] = colorCode
        // The style values are collected before the brush check, so without a brush view they are
        // discarded and nothing is added.
        font?.let { styleBuilder.values[TextStyle.FONT_FAMILY] = it }

        val brush = brushDrawingView ?: return
        brush.brushDrawingMode = false

        val viewType = ViewType.TEXT
        val rootView = createView(viewType) ?: return

        val textInputTextView =
            rootView.findViewById<CustomTextView>(R.id.tvPhotoEditorText)
        val deleteButton = rootView.findViewById<ImageView>(R.id.imgPhotoEditorDelete)
        val borderLayout = rootView.findViewById<FrameLayout>(R.id.frmBorder)

        textInputTextView.setAddSpace(withSpace!!)
        textInputTextView.text = text

        styleBuilder.applyTo(textInputTextView)

        // Reports the text as set and the color the view shows after styling.
        listener?.onTextChanged(
            rootView,
            textInputTextView.text.toString(),
            textInputTextView.currentTextColor
        )

        val touchListener = createTouchListener()
        touchListener.callback =
            TextEditTouchCallback(
                rootView,
                borderLayout,
                this,
                deleteButton,
                textInputTextView
            )

        rootView.setOnTouchListener(touchListener)

        hideHelperBoxes()
        addViewToEditor(rootView, viewType)
    }

    /**
     * Adds the view at its natural size, centered in the editor. A BrushDrawingView goes to
     * undoStack and any other view to viewList, then the listener gets the overlay count after the
     * add. For example, adding a second text overlay reports 2.
     */
    fun addViewToEditor(rootView: View, viewType: ViewType) {
        val rootParams =
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
        rootParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)

        editorView.addView(rootView, rootParams)

        if (rootView is BrushDrawingView) {
            undoStack.add(rootView)
        } else {
            viewList.add(rootView)
        }

        listener?.onAddViewListener(viewType, viewList.size)
    }

    /**
     * Deselects every overlay in viewList: it removes the border background and padding, hides
     * delete, flip and rotate, and sets the border tag false so the next tap selects. The
     * null-safe calls let layouts that lack some of these controls pass through.
     */
    fun hideHelperBoxes() {
        for (view in viewList) {
            val borderLayout = view.findViewById<FrameLayout>(R.id.frmBorder)
            val delete = view.findViewById<ImageView>(R.id.imgPhotoEditorDelete)
            val flip = view.findViewById<ImageView>(R.id.imgPhotoEditorFlip)
            val rotate = view.findViewById<ImageView>(R.id.imgPhotoEditorRotate)

            borderLayout?.setBackgroundResource(0)
            borderLayout?.setPadding(0, 0, 0, 0)

            delete?.visibility = View.GONE
            flip?.visibility = View.GONE
            rotate?.visibility = View.GONE

            borderLayout?.tag = false

            // The tag holds the ViewType set in createView. Text, emoji and decor overlays are
            // raised above image layers, while image layers keep their order beneath them.
            if (view.tag != ViewType.IMAGE) {
                view.bringToFront()
            }

            editorView.updateViewLayout(view, view.layoutParams)
        }
    }

    /**
     * Walks every child of editorView, not only viewList, hiding the border and buttons. Unlike
     * hideHelperBoxes, it leaves padding and the selection tag alone, so a view still tagged true
     * is treated as selected on its next tap. Any exception is logged and the remaining children
     * are skipped.
     */
    fun clearHelperBoxes() {
        try {
            // Copies the children into a list before walking them.
            val itr: Iterator<View> = (0 until editorView.childCount).map(editorView::getChildAt).iterator()
            while (itr.hasNext()) {
                val rView = itr.next()
                val borderLayout = rView.findViewById<FrameLayout>(R.id.frmBorder)
                borderLayout?.setBackgroundResource(0)
                val v = rView.findViewById<ImageView>(R.id.imgPhotoEditorDelete)
                val fl = rView.findViewById<ImageView>(R.id.imgPhotoEditorFlip)
                val ro = rView.findViewById<ImageView>(R.id.imgPhotoEditorRotate)
                if (v != null) v.visibility = View.GONE
                if (fl != null) fl.visibility = View.GONE
                if (ro != null) ro.visibility = View.GONE
            }
        } catch (e: Exception) {
            Log.e("clearHelperBox", e.toString())
        }
    }

    fun updateTextView(
        rootView: View,
        text: String?,
        font: Typeface?,
        color: Int,
        selectedFontDecor: FontDecor,
        selectedResourceId: Int?,
        makeSpace: Boolean,
    ) {
        val styleBuilder = TextStyleBuilder()
        // Contrasting color: white for black, black for white, otherwise the color blended toward black or white by its darkness
        val contrastColor = if (color == Color.BLACK) {
            Color.WHITE
        } else if (color == Color.WHITE) {
            Color.BLACK
        } else {
            // Luma weights. Pure red (255,0,0) gives darkness 1 − 0.299 ≈ 0.70, so it is blended
            // 80% toward white. Yellow (255,255,0) gives darkness ≈ 0.11, so it is blended toward
            // black.
            val darkness =
                1 - (Color.blue(color) * 0.114 + (Color.green(color) * 0.587 + Color.red(color) * 0.299)) / 255
            if (darkness < 0.5) {
                ColorUtils.blendARGB(color, Color.BLACK, 0.8f)
            } else {
                ColorUtils.blendARGB(color, Color.WHITE, 0.8f)
            }
        }
        // Starts as the caller's choice, but the outline styles force it to true.
        var addSpace = makeSpace
        val primaryColor: Int
        var secondaryColor: Int
        // Each decor clears the other three effect slots. The _OPP variants swap the roles, so the
        // text takes the contrast color and the effect takes the user's color.
        when (selectedFontDecor) {
            FontDecor.NONE -> {
                primaryColor = color
                secondaryColor = contrastColor
                styleBuilder.values[TextStyle.BACKGROUND] = null
                styleBuilder.values[TextStyle.GLOW] = null
                styleBuilder.values[TextStyle.SHADOW_3D] = null
                styleBuilder.values[TextStyle.OUTLINE] = null
            }

            FontDecor.BG, FontDecor.BG_OPP -> {
                primaryColor = if (selectedFontDecor == FontDecor.BG) color else contrastColor
                secondaryColor = if (selectedFontDecor == FontDecor.BG) contrastColor else color
                // With a null selectedResourceId, the background styles set only the colors and
                // leave every effect slot unset.
                selectedResourceId?.let {
                    val drawable = ContextCompat.getDrawable(context, it)!!
                    val highlightColor = secondaryColor
                    // Tints the background drawable with the secondary color, passing that color
                    // as both the multiply and the add value of the filter.
                    drawable.colorFilter = LightingColorFilter(highlightColor, highlightColor)
                    styleBuilder.values[TextStyle.OUTLINE] = null
                    styleBuilder.values[TextStyle.SHADOW_3D] = null
                    styleBuilder.values[TextStyle.GLOW] = null
                    styleBuilder.values[TextStyle.BACKGROUND] = drawable
                }
            }

            FontDecor.SHADOW_3D, FontDecor.SHADOW_3D_OPP -> {
                primaryColor =
                    if (selectedFontDecor == FontDecor.SHADOW_3D) color else contrastColor
                secondaryColor =
                    if (selectedFontDecor == FontDecor.SHADOW_3D) contrastColor else color
                styleBuilder.values[TextStyle.OUTLINE] = null
                styleBuilder.values[TextStyle.GLOW] = null
                styleBuilder.values[TextStyle.BACKGROUND] = null
                styleBuilder.values[TextStyle.SHADOW_3D] = secondaryColor
            }

            FontDecor.SHINE, FontDecor.SHINE_OPP -> {
                primaryColor = if (selectedFontDecor == FontDecor.SHINE) color else contrastColor
                secondaryColor = if (selectedFontDecor == FontDecor.SHINE) contrastColor else color
                styleBuilder.values[TextStyle.OUTLINE] = null
                styleBuilder.values[TextStyle.SHADOW_3D] = null
                styleBuilder.values[TextStyle.BACKGROUND] = null
                styleBuilder.values[TextStyle.GLOW] = secondaryColor
            }

            FontDecor.OUTLINE, FontDecor.OUTLINE_OPP -> {
                primaryColor = if (selectedFontDecor == FontDecor.OUTLINE) color else contrastColor
                secondaryColor =
                    if (selectedFontDecor == FontDecor.OUTLINE) contrastColor else color
                styleBuilder.values[TextStyle.GLOW] = null
                styleBuilder.values[TextStyle.BACKGROUND] = null
                styleBuilder.values[TextStyle.SHADOW_3D] = null
                styleBuilder.values[TextStyle.OUTLINE] = secondaryColor
                addSpace = true
            }

            else -> {
                primaryColor = color
                secondaryColor = contrastColor
                styleBuilder.values[TextStyle.BACKGROUND] = null
                styleBuilder.values[TextStyle.GLOW] = null
                styleBuilder.values[TextStyle.SHADOW_3D] = null
                styleBuilder.values[TextStyle.OUTLINE] = null
            }
        }
        font?.let {
            styleBuilder.values[TextStyle.FONT_FAMILY] = it
        }
        styleBuilder.values[TextStyle.COLOR] = primaryColor
        val textInputTextView =
            rootView.findViewById<CustomTextView>(R.id.tvPhotoEditorText)
        // Applies only when the view is still in viewList and the new text is non-empty. Otherwise
        // nothing changes, including the style computed above.
        if (textInputTextView != null && viewList.contains(rootView) && !TextUtils.isEmpty(text)) {
            textInputTextView.setAddSpace(addSpace)
            textInputTextView.text = text
            styleBuilder.applyTo(textInputTextView)
            editorView.updateViewLayout(rootView, rootView.layoutParams)
            val i = viewList.indexOf(rootView)
            if (i > -1) viewList[i] = rootView
        }
    }

    /**
     * TEXT and EMOJI share one layout, with one of its two text views shown and the other hidden.
     * IMAGE and DECOR_IMAGE use the image layout, and any other type yields null. The type is
     * stored in the root's tag, which hideHelperBoxes and bringChildrenToFront compare with IMAGE.
     */
    fun createView(viewType: ViewType): View? {
        val rootView: View
        when (viewType) {
            ViewType.TEXT -> {
                rootView = layoutInflater.inflate(R.layout.view_editor_text, null)
                val textInputTextView =
                    rootView.findViewById<CustomTextView>(R.id.tvPhotoEditorText)
                val emojiTextView = rootView.findViewById<CustomTextView>(R.id.tvPhotoEditorEmoji)
                textInputTextView.visibility = View.VISIBLE
                emojiTextView.visibility = View.GONE
            }

            ViewType.EMOJI -> {
                rootView = layoutInflater.inflate(R.layout.view_editor_text, null) ?: return null
                val emojiTextView = rootView.findViewById<CustomTextView>(R.id.tvPhotoEditorEmoji)
                val textInputTextView =
                    rootView.findViewById<CustomTextView>(R.id.tvPhotoEditorText)
                emojiTextView.visibility = View.VISIBLE
                emojiTextView.gravity = Gravity.CENTER
                emojiTextView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                textInputTextView.visibility = View.GONE
            }

            ViewType.IMAGE, ViewType.DECOR_IMAGE -> rootView =
                layoutInflater.inflate(R.layout.view_editor_image, null)

            else -> return null
        }
        rootView.tag = viewType
        val iv = rootView.findViewById<ImageView>(R.id.imgPhotoEditorDelete)
        // Installs the default delete handler. addImageView replaces it for IMAGE layers that have
        // an id.
        if (iv != null) iv.setOnClickListener(ViewTypeClickListener(this, rootView, viewType))

        return rootView
    }

    /**
     * Each call builds a new listener that holds the listener value current at that moment. An
     * editor listener assigned later is not seen by overlays created before it.
     */
    fun createTouchListener(): TouchListener {
        return TouchListener(
            context,
            null,
            editorView,
            sourceImage,
            multiTouchEnabled,
            listener,
            brushDrawingView
        )
    }

    /**
     * Fits the bitmap inside size − padding, keeps its aspect ratio and centers it on a size×size
     * canvas. Example with 512 and 16: a 1000×500 image (ratio 2) becomes 496×248 drawn at left 8,
     * top 132. A 500×1000 image becomes 248×496 at left 132, top 8. A square image becomes 496×496
     * at 8, 8.
     */
    fun createSquareBitmap(srcBitmap: Bitmap, size: Int, padding: Int): Bitmap {
        val ratio = srcBitmap.width.toFloat() / srcBitmap.height.toFloat()
        var targetW = size.toFloat()
        targetW -= padding.toFloat()
        var targetH = targetW
        if (ratio > 1) {
            targetH = targetW / ratio
        } else if (ratio < 1) {
            targetW = targetH * ratio
        }
        val scaledBitmap = Bitmap.createScaledBitmap(
            srcBitmap,
            targetW.toInt(),
            targetH.toInt(), true
        )
        val dstBitmap: Bitmap = Bitmap.createBitmap(size, size, scaledBitmap.config)
        val canvas = Canvas(dstBitmap)
        val right = dstBitmap.width - scaledBitmap.width
        val left = ((right / 2).toFloat())
        val top = ((dstBitmap.height - scaledBitmap.height) / 2).toFloat()
        canvas.drawBitmap(scaledBitmap, left, top, null)

        return dstBitmap
    }

    /**
     * Raises every non-IMAGE overlay in viewList order, so text, emoji and decor stay above image
     * layers after one was brought forward.
     */
    fun bringChildrenToFront() {
        for (rootView in viewList) {
            if (rootView.tag != ViewType.IMAGE) {
                rootView.bringToFront()
            }
        }
    }

    /** Undoes the last brush stroke. */
    fun undo() {
        brushDrawingView?.undo()
    }

    /** Brings back the last undone brush stroke. */
    fun redo() {
        brushDrawingView?.redo()
    }

    /** Shows the layer image with this id as selected, above the others. */
    fun selectLayer(viewId: Int) {
        // An id not found in viewList leaves everything as it is.
        val rootView = viewList.firstOrNull { it.id == viewId } ?: return
        hideHelperBoxes()
        val borderLayout = rootView.findViewById<FrameLayout>(R.id.frmBorder)
        borderLayout.setBackgroundResource(R.drawable.rounded_border_tv)
        rootView.findViewById<ImageView>(R.id.imgPhotoEditorDelete).visibility = View.VISIBLE
        rootView.findViewById<ImageView>(R.id.imgPhotoEditorFlip).visibility = View.VISIBLE
        rootView.findViewById<ImageView>(R.id.imgPhotoEditorRotate).visibility = View.VISIBLE
        // A true tag marks the layer as selected, so its next tap through ImageTouchCallback
        // deselects it.
        borderLayout.tag = true
        rootView.bringToFront()
    }

    /** Takes the layer image with this id off the editor; the layer itself stays in the project. */
    fun removeLayer(viewId: Int) {
        val rootView = viewList.firstOrNull { it.id == viewId } ?: return
        // Unlike removeView, this records nothing in removedViews and sends no listener callback.
        editorView.removeView(rootView)
        viewList.remove(rootView)
    }

    fun setBrushDrawingMode(brushDrawingMode: Boolean) {
        brushDrawingView?.apply { this.brushDrawingMode = brushDrawingMode }
    }

    fun addImageView(
        rootView: View,
        viewType: ViewType,
        desiredImage: Bitmap,
        viewId: Int?,
    ) {
        val brush = brushDrawingView ?: return
        brush.brushDrawingMode = false

        val imageView: ImageView
        // IMAGE shows imgPhotoEditorImage and hides the decor view. DECOR_IMAGE does the reverse.
        if (viewType === ViewType.IMAGE) {
            val vi: ImageView = rootView.findViewById(R.id.imgPhotoEditorDecor)
            vi.visibility = View.GONE
            imageView = rootView.findViewById(R.id.imgPhotoEditorImage)
        } else {
            val vi: ImageView = rootView.findViewById(R.id.imgPhotoEditorImage)
            vi.visibility = View.GONE
            imageView = rootView.findViewById(R.id.imgPhotoEditorDecor)
        }
        imageView.visibility = View.VISIBLE
        val borderLayout = rootView.findViewById<FrameLayout>(R.id.frmBorder)
        val deleteButton = rootView.findViewById<ImageView>(R.id.imgPhotoEditorDelete)
        val flipButton = rootView.findViewById<ImageView>(R.id.imgPhotoEditorFlip)
        val rotateButton = rootView.findViewById<ImageView>(R.id.imgPhotoEditorRotate)
        imageView.setImageBitmap(desiredImage)
        val touchListener = createTouchListener()
        touchListener.callback =
            ImageTouchCallback(
                borderLayout,
                rootView,
                this,
                deleteButton,
                flipButton,
                rotateButton,
                viewType,
                viewId
            )

        rootView.setOnTouchListener(touchListener)

        hideHelperBoxes()

        // The flip and rotate listeners get the same Matrix and the same holder. The holder starts
        // with an immutable copy of desiredImage rather than desiredImage itself.
        val imageMatrix = Matrix()
        val bitmapHolder = Ref.ObjectRef<Bitmap>()
        bitmapHolder.element = desiredImage.copy(desiredImage.config, false)
        flipButton.setOnClickListener(
            MultiActionClickListener(imageMatrix, bitmapHolder, imageView, 1)
        )

        rotateButton.setOnClickListener(
            RotateBitmapListener(bitmapHolder, imageMatrix, imageView)
        )

        // Only IMAGE layers with an id get the view id and the id-aware delete handler. Others
        // keep the handler from createView.
        if (viewType === ViewType.IMAGE && viewId != null) {
            rootView.id = viewId
            deleteButton.setOnClickListener(
                IndexedClickListener(this, rootView, viewType, viewId)
            )
        }
        // The new layer starts tagged as selected, so ImageTouchCallback treats its first tap as a
        // deselect.
        borderLayout.tag = true

        addViewToEditor(rootView, viewType)
    }

    /**
     * Acts only on views present in viewList. Image layers are not kept in removedViews, and an
     * IMAGE with an id reports onImageRemoved(id) instead of onRemoveViewListener.
     */
    fun removeView(rootView: View, viewType: ViewType, viewId: Int?) {
        if (viewList.isEmpty()) {
            return
        }
        if (viewList.size > 0 && viewList.contains(rootView)) {
            editorView.removeView(rootView)
            viewList.remove(rootView)
            if (viewType !== ViewType.IMAGE) {
                removedViews.add(rootView)
            }
            if (viewType === ViewType.IMAGE && viewId != null) {
                listener?.onImageRemoved(viewId)
            } else {
                listener?.onRemoveViewListener(viewType, viewList.size)
            }
        }
    }

    /**
     * Toggles an image layer's selection on each tap, reading the border tag and treating null as
     * unselected.
     */
    class ImageTouchCallback(
        val borderLayout: FrameLayout,
        val rootView: View,
        val owner: PhotoEditorView,
        val deleteButton: ImageView,
        val flipButton: ImageView,
        val rotateButton: ImageView,
        val viewType: ViewType,
        val viewId: Int?,
    ) : TouchListener.TouchCallback {
        override fun onTouchUp(x: Int, y: Int) {
            val isSelected = if (borderLayout.tag != null) borderLayout.tag as Boolean else false
            // Selecting raises this layer and deselects all the others. Deselecting leaves the
            // others alone.
            if (!isSelected) {
                rootView.bringToFront()
            }
            if (!isSelected) {
                owner.hideHelperBoxes()
            }
            borderLayout.setBackgroundResource(if (isSelected) 0 else R.drawable.rounded_border_tv)
            borderLayout.setPadding(0, 0, 0, 0)
            deleteButton.visibility = if (isSelected) View.GONE else View.VISIBLE
            flipButton.visibility = if (isSelected) View.GONE else View.VISIBLE
            rotateButton.visibility = if (isSelected) View.GONE else View.VISIBLE
            borderLayout.tag = !isSelected
            // IMAGE layers with an id report their new selection state. After a deselect, the tag
            // is false, so the non-image overlays are raised back above the image layers.
            if (viewType == ViewType.IMAGE) {
                viewId?.let {
                    owner.listener?.onImageSelected(it, !isSelected)
                    if (borderLayout.tag != true) {
                        owner.bringChildrenToFront()
                    }
                }
            }
        }

        override fun onTouchDown() {}
    }

    /**
     * Carries the result of a save: the image path on success, or the exception on failure.
     */
    interface ResultListener {
        fun onSuccess(imagePath: String)
        fun onFailure(exception: Exception)
    }

    /**
     * Takes the source image and brush view from the editor view. multiTouchEnabled defaults to
     * true and cropSize to false, and PhotoEditorView reads both once when it is built.
     */
    class Builder(val context: Context, val editorView: ImageEditorView) {
        val sourceImage: ImageView = editorView.source
        val brushDrawingView: BrushDrawingView? = editorView.brushDrawingView
        var multiTouchEnabled: Boolean = true
        var cropSize: Boolean = false
    }

}
