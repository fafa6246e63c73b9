package com.selsadex.editor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.ProgressBar
import com.bumptech.glide.load.resource.gif.GifDrawable
import java.io.File
import android.widget.RelativeLayout
import photoeditor.BrushDrawingView
import photoeditor.OnSaveBitmap

/**
 * The editing surface: the source image, the GL filter view over it (hidden unless a filter is
 * shown) and the brush layer; PhotoEditorView adds the texts, stickers and images on top.
 */
class ImageEditorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    /** The source image; [bitmap] is what it shows. */
    class SourceImageView(context: Context) : ImageView(context) {
        val bitmap: Bitmap?
            get() = (drawable as? BitmapDrawable)?.bitmap
    }

    /** Renders the source through a filter; a save request hands the rendered image on. */
    class FilterView(context: Context) : GLSurfaceView(context) {
        var onSaveBitmap: OnSaveBitmap? = null
        var isSaveRequested: Boolean = false
        var sourceBitmap: Bitmap? = null

        override fun requestRender() {
            if (isSaveRequested) {
                isSaveRequested = false
                onSaveBitmap?.onBitmapReady(sourceBitmap)
            }
        }
    }

    var sourceView: SourceImageView? = SourceImageView(context)
    var filterView: FilterView? = FilterView(context)
    var brushDrawingView: BrushDrawingView? = BrushDrawingView(context)

    val source: ImageView
        get() = sourceView!!

    /** Told when the GIF the editor was asked to show cannot be loaded (the GIF editor). */
    interface LoadListener {
        fun onError()
    }

    /** Shown while a GIF loads. */
    val progressBar: ProgressBar = ProgressBar(context)

    /** The GIF on show as a local file, which the WebP export reads; its drawable. */
    var localGifFile: File? = null
    var gifDrawable: GifDrawable? = null

    /** The view the GIF is drawn in. */
    val mImageView: ImageView?
        get() = sourceView

    init {
        val fill = { LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT) }
        sourceView!!.id = generateViewId()
        sourceView!!.adjustViewBounds = true
        sourceView!!.scaleType = ImageView.ScaleType.FIT_CENTER
        addView(sourceView, fill())
        filterView!!.visibility = GONE
        addView(filterView, fill())
        brushDrawingView!!.visibility = GONE
        addView(brushDrawingView, fill())
        progressBar.visibility = GONE
        addView(progressBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { addRule(CENTER_IN_PARENT) })
    }
}
