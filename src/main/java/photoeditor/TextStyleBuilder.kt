/*
 * Gathers text style settings in a map and applies all of them to a CustomTextView in one pass.
 * Each key sets its own effect. A null value clears the typeface and background, turns glow, 3D
 * shadow and outline down to size zero, and leaves the text color as it was.
 */
package photoeditor

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import com.selsadex.editor.CustomTextView

/**
 * Style values for a text view; a key set to null clears that effect.
 */
class TextStyleBuilder {
    enum class TextStyle { COLOR, FONT_FAMILY, BACKGROUND, GLOW, SHADOW_3D, OUTLINE }

    val values: MutableMap<TextStyle, Any?> = HashMap()

    fun applyTo(textView: CustomTextView) {
        for ((style, value) in values) {
            when (style) {
                // A null color is skipped, so the view keeps its current text color instead of
                // being reset.
                TextStyle.COLOR -> if (value != null) textView.setTextColor(value as Int)
                TextStyle.FONT_FAMILY -> textView.typeface = value as Typeface?
                TextStyle.BACKGROUND -> textView.background = value as Drawable?
                TextStyle.GLOW -> if (value == null) {
                    textView.setShadowLayer(0f, 0f, 0f, 0)
                } else {
                    // Glow is a shadow with no offset and radius 12, drawn in the stored color.
                    textView.setShadowLayer(12f, 0f, 0f, value as Int)
                }
                TextStyle.SHADOW_3D -> if (value == null) {
                    textView.setShadow3DSize(0)
                } else {
                    textView.setShadow3DColor(value as Int)
                    // The color is set before the size, so the 3D shadow appears at size 4 already
                    // in its color; the outline below uses size 8 in the same order.
                    textView.setShadow3DSize(4)
                }
                TextStyle.OUTLINE -> if (value == null) {
                    textView.setOutlineSize(0)
                } else {
                    textView.setOutlineColor(value as Int)
                    textView.setOutlineSize(8)
                }
            }
        }
    }
}
