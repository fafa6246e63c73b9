package photoeditor

import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.selsadex.editor.ImageEditorView
import java.io.File

/**
 * Loading the GIF editor's GIF: when it is ready the editor keeps its drawable and a local copy of
 * the GIF (the given path when it is a file, else its bytes written to the cache) for the WebP
 * export; a failure tells [loadListener]. The progress bar hides either way.
 */
class GifRequestListener(
    private val editorView: ImageEditorView,
    private val loadListener: ImageEditorView.LoadListener,
    private val gifPath: String
) : RequestListener<GifDrawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable>, isFirstResource: Boolean): Boolean {
        editorView.progressBar.visibility = View.GONE
        loadListener.onError()
        return false
    }

    override fun onResourceReady(resource: GifDrawable, model: Any, target: Target<GifDrawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        editorView.progressBar.visibility = View.GONE
        editorView.gifDrawable = resource
        val file = File(gifPath)
        editorView.localGifFile = if (file.exists()) file else {
            val copy = File(editorView.context.cacheDir, "editor_gif_${gifPath.hashCode()}.gif")
            val buffer = resource.buffer.duplicate()
            buffer.rewind()
            val bytes = ByteArray(buffer.remaining())
            buffer.get(bytes)
            copy.writeBytes(bytes)
            copy
        }
        return false
    }
}
