package palette

import android.content.Context
import com.obretia.minovan.R
import com.obretia.minovan.models.local.ColorModel

object Palettes {
    /**
     * The editor's colours (R.array.colors); the gradient and "no colour" entries only when
     * [withSpecial] is set.
     */
    fun colors(context: Context, withSpecial: Boolean): List<ColorModel> =
        context.resources.getStringArray(R.array.colors)
            .filter { withSpecial || it.startsWith("#") }
            .map { ColorModel(it) }
}
