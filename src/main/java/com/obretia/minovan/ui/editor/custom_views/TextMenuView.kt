/*
 * A fading row of text-editing buttons. The edit, font and colour buttons act as one exclusive
 * group: a click highlights that button through updateMenuState and reports its TextMenuMode. The
 * font style button is separate. Each click moves to the next entry in decors and reports it,
 * wrapping round. The button is highlighted whenever the index is past 0, so the first entry
 * counts as the plain style. getSelectedDecor returns FontDecor.NORMAL when the index is beyond
 * the list.
 */
package com.obretia.minovan.ui.editor.custom_views

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import app.listeners2.FadeLinearLayout
import butterknife.ButterKnife
import butterknife.OnClick
import com.obretia.minovan.R
import decor.FontDecor

class TextMenuView @JvmOverloads constructor(context: Context?, attrs: AttributeSet?) :
    FadeLinearLayout(context, attrs) {

    /**
     * The position in decors. It starts at 0 and is not reset by setDecors.
     */
    private var selectedIndex = 0
    private var listener: TextMenuListener? = null
    private val decors = mutableListOf<FontDecor>()

    /**
     * updateMenuState highlights a button only for EDIT, FONT and COLOR. None of the click
     * handlers here reports FONT_STYLE.
     */
    enum class TextMenuMode {
        EDIT, FONT, COLOR, FONT_STYLE
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_menu_text, this, true)
        ButterKnife.bind(this, view)
    }

    /**
     * The edit, font and colour handlers share one pattern: update the highlight first, then tell
     * the listener.
     */
    @OnClick(R.id.btnEdit)
    fun onEditClick() {
        val mode = TextMenuMode.EDIT
        updateMenuState(mode)
        if (listener != null)
            listener!!.onModeChanged(mode)
    }

    @OnClick(R.id.btnFont)
    fun onFontClick() {
        val mode = TextMenuMode.FONT
        updateMenuState(mode)
        if (listener != null)
            listener!!.onModeChanged(mode)
    }

    @OnClick(R.id.btnColor)
    fun onColorClick() {
        val mode = TextMenuMode.COLOR
        updateMenuState(mode)
        if (listener != null)
            listener!!.onModeChanged(mode)
    }

    /**
     * With three decors, clicks move the index 0→1→2→0. With no decors, the click is ignored.
     */
    @OnClick(R.id.btnFontStyle)
    fun onFontStyleClick() {
        if (decors.isEmpty())
            return
        selectedIndex = if (selectedIndex < decors.size - 1) {
            selectedIndex + 1
        } else {
            0
        }
        Log.d("font_decor", "$selectedIndex")
        Log.d("font_decor", "${getSelectedDecor()}")
        // The button is highlighted unless the cycle is back at the first decor.
        setFontStyleActive(selectedIndex > 0)
        if (listener != null)
            listener!!.onDecorChanged(getSelectedDecor())
    }

    fun setTextMenuViewListener(listener: TextMenuListener?) {
        this.listener = listener
    }

    /**
     * Exactly one of the three buttons gets the blue tint and the active background. Passing
     * FONT_STYLE leaves all three inactive. The font style button is never changed here.
     */
    fun updateMenuState(mode: TextMenuMode) {
        val editButton = findViewById<ImageButton>(R.id.btnEdit)
        editButton.setColorFilter(if (mode == TextMenuMode.EDIT) ContextCompat.getColor(context, R.color.colorMainBlue) else ContextCompat.getColor(context, R.color.colorSpecialBlack))
        val fontButton = findViewById<ImageButton>(R.id.btnFont)
        fontButton.setColorFilter(if (mode == TextMenuMode.FONT) ContextCompat.getColor(context, R.color.colorMainBlue) else ContextCompat.getColor(context, R.color.colorSpecialBlack))
        val colorButton = findViewById<ImageButton>(R.id.btnColor)
        colorButton.setColorFilter(if (mode == TextMenuMode.COLOR) ContextCompat.getColor(context, R.color.colorMainBlue) else ContextCompat.getColor(context, R.color.colorSpecialBlack))

        editButton.setBackgroundResource(if (mode == TextMenuMode.EDIT) R.drawable.background_button_editor_active else R.drawable.background_button_editor_inactive)
        fontButton.setBackgroundResource(if (mode == TextMenuMode.FONT) R.drawable.background_button_editor_active else R.drawable.background_button_editor_inactive)
        colorButton.setBackgroundResource(if (mode == TextMenuMode.COLOR) R.drawable.background_button_editor_active else R.drawable.background_button_editor_inactive)
    }

    /**
     * Gives the font style button the same active or inactive look that updateMenuState uses for
     * the other buttons.
     */
    private fun setFontStyleActive(active: Boolean) {
        val colorButton = findViewById<ImageButton>(R.id.btnFontStyle)
        colorButton.setColorFilter(if (active) ContextCompat.getColor(context, R.color.colorMainBlue) else ContextCompat.getColor(context, R.color.colorSpecialBlack))
        colorButton.setBackgroundResource(if (active) R.drawable.background_button_editor_active else R.drawable.background_button_editor_inactive)
    }

    /**
     * The index is kept when the list is replaced. For example, with index 2 and a new list of two
     * decors, getSelectedDecor returns NORMAL until the next click, which wraps the index back to
     * 0.
     */
    fun setDecors(decors : List<FontDecor>) {
        this.decors.clear()
        this.decors.addAll(decors)
        setFontStyleActive(selectedIndex != 0)
    }

    /**
     * Falls back to FontDecor.NORMAL whenever selectedIndex is not a valid position, which
     * includes an empty list.
     */
    fun getSelectedDecor() : FontDecor {
        return if(selectedIndex < decors.size) decors.get(selectedIndex) else FontDecor.NORMAL
    }

    /**
     * onModeChanged is called on every mode button click. onDecorChanged is called on each font
     * style click, with the newly selected decor.
     */
    interface TextMenuListener {
        fun onModeChanged(mode: TextMenuMode)
        fun onDecorChanged(decor : FontDecor)
    }
}
