/*
 * Sliding panel for editing a border: a horizontal list of color swatches, a seek bar for size and
 * a shadow toggle. A main container holds the controls, and two sub-panels (color and size) slide
 * up from 400px below while the main container fades out, then slide back as it fades in. The
 * visibility flags gate these animations, so a call that repeats the current state does nothing.
 * setBorderStyle loads the starting color, size and shadow and then attaches the
 * BorderPickerListener. Taps on the buttons and containers are handed to listener objects that
 * hold a reference to this view.
 */
package com.obretia.minovan.ui.editor.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.crop.ClickListener
import app.crop.ClickListener2
import app.editor.listeners.BorderColorSelectionListener
import app.editor.listeners.BorderPickerHideListener
import app.editor.listeners.BorderSeekBarListener
import app.editor.listeners.ColorContainerListener
import app.editor.listeners.MainAnimationListener
import app.editor.listeners.SizeAnimationListener
import app.listeners.ActionClickListener
import app.listeners.ClickDispatcher
import app.listeners.MenuClickListener
import app.listeners.ToolbarClickListener
import app.listeners2.ButtonClickListener
import app.listeners2.MultiClickListener
import app.listeners2.SlidingRelativeLayout
import com.obretia.minovan.R
import com.obretia.minovan.models.local.ColorModel

@Suppress("MemberVisibilityCanBePrivate")
class BorderPickerView(context: Context, attrs: AttributeSet?) : SlidingRelativeLayout(context, attrs) {

    var colorValue: String? = null
    /**
     * Target state of the main container's fade. It starts true, so a first call that asks to show
     * it does nothing.
     */
    var mainVisible: Boolean = true
    @JvmField
    var listener: BorderPickerListener? = null

    val colors = mutableListOf<ColorModel>()
    var colorAdapter: BorderColorAdapter? = null

    val maxBorderSize = 20
    var borderSize = 20

    /**
     * Toggled by onShadowClick and set by setBorderStyle; setShadowStatus applies it to the
     * button.
     */
    var shadowEnabled = false
    /**
     * Writable only inside this class. The setter methods below change it and use it to skip
     * redundant animations.
     */
    var borderColorVisible = false
        private set
    var borderSizeVisible = false
        private set

    init {
        LayoutInflater.from(context).inflate(R.layout.view_border_picker, this, true)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BorderPickerView, 0, 0)
        typedArray.recycle()

        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.recyclerView)!!.apply {
            setHasFixedSize(true)
            setLayoutManager(layoutManager)
        }

        val colorsArray = resources.getStringArray(R.array.colors)
        for (i in 0..colorsArray.size - 1) {
            colors.add(ColorModel(colorsArray[i]))
        }

        // The first color starts selected; an empty colors array would throw here.
        colors[DEFAULT_VALUE].isSelected = true

        colorAdapter = BorderColorAdapter(colors)
        colorAdapter?.setHasStableIds(true)
        // Color picks in the adapter are reported through a BorderColorSelectionListener wrapping
        // this view.
        colorAdapter?.setColorSelectedListener(BorderColorSelectionListener(this))
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter = colorAdapter
        }

        findViewById<SeekBar>(R.id.seek_bar).apply {
            setOnSeekBarChangeListener(BorderSeekBarListener(this@BorderPickerView))
        }

        findViewById<ImageButton>(R.id.shadow).apply {
            setOnClickListener(MenuClickListener(this@BorderPickerView, 3))
        }

        findViewById<ImageButton>(R.id.color).apply {
            setOnClickListener(ClickDispatcher(this@BorderPickerView, 2))
        }

        findViewById<LinearLayout>(R.id.colorContainer).apply {
            setOnClickListener(ColorContainerListener(this@BorderPickerView, 2))
        }

        findViewById<ImageButton>(R.id.btnHideColor).apply {
            setOnClickListener(ToolbarClickListener(this@BorderPickerView, 3))
        }

        findViewById<LinearLayout>(R.id.borderColorContainer).apply {
            setOnClickListener(ActionClickListener(this@BorderPickerView, 2))
        }

        findViewById<ImageButton>(R.id.size).apply {
            setOnClickListener(app.listeners2.ActionClickListener(this@BorderPickerView, 5))
        }

        findViewById<LinearLayout>(R.id.sizeContainer).apply {
            setOnClickListener(ClickListener(this@BorderPickerView, 2))
        }

        findViewById<ImageButton>(R.id.btnHideSize).apply {
            setOnClickListener(app.crop.ActionClickListener(this@BorderPickerView, 4))
        }

        findViewById<LinearLayout>(R.id.borderSizeContainer).apply {
            setOnClickListener(ClickListener2(this@BorderPickerView, 3))
        }
        findViewById<ImageButton>(R.id.btnHideBorder).apply {
            setOnClickListener(MultiClickListener(this@BorderPickerView, 4))
        }
    }

    /**
     * Closes both sub-panels after the base hide. Each setter returns early when its panel is
     * already closed, so only an open panel animates and fades the main container back in.
     */
    override fun hide() {
        super.hide()
        setBorderSizeVisible(false)
        setBorderColorVisible(false)
    }

    /**
     * Private, but the companion's onShadowClick can call it because the companion is declared
     * inside this class. Updates the icon and background first, then notifies whichever listener
     * is set at that moment.
     */
    private fun setShadowStatus(status: Boolean) {
        findViewById<ImageButton>(R.id.shadow).apply {
            setImageResource(if (status) R.drawable.ic_shadow_blue else R.drawable.ic_shadow)
            setBackgroundResource(if (status) R.drawable.background_button_editor_active else R.drawable.background_button_editor_inactive)
        }
        listener?.onShadowChanged(status)
    }

    /**
     * Order matters: color and shadow are applied while the previous listener is still attached.
     * onShadowChanged from this call therefore reaches the old listener (or none), and
     * pickerListener only receives later changes.
     */
    fun setBorderStyle(color: String?, size: Int, shadow: Boolean?, pickerListener: BorderPickerListener?) {
        colorAdapter?.selectColor(color)
        findViewById<SeekBar>(R.id.seek_bar).apply {
            // SeekBar clamps the value to its own range. If the value changes, it calls the
            // registered change listener with fromUser false.
            progress = size
        }
        // A null shadow counts as off.
        shadowEnabled = shadow == true
        setShadowStatus(shadowEnabled)
        listener = pickerListener
    }

    /**
     * Returns early when the state is unchanged. Showing first sets alpha 0 and VISIBLE so the
     * fade starts from transparent; hiding springs alpha from its current value to 0. The
     * stiffness of 20 makes this fade slower than the panel slides, which use 100.
     */
    fun setMainContainerVisible(value: Boolean) {
        if (value == mainVisible) {
            return
        }
        mainVisible = value
        if (value) {
            findViewById<LinearLayout>(R.id.mainContainer)!!.apply {
                alpha = 0f
                visibility = View.VISIBLE
            }
        }
        findViewById<LinearLayout>(R.id.mainContainer).apply {
            SpringAnimation(this, DynamicAnimation.ALPHA).apply {
                spring = SpringForce().apply {
                    finalPosition = if (value) 1f else 0f
                    stiffness = 20f
                    dampingRatio = 0.6f
                }
                addEndListener(MainAnimationListener(this@BorderPickerView, 1))
            }.start()
        }
    }

    /**
     * Example: setBorderColorVisible(true) from closed sets the flag and places the panel 400px
     * down and visible. It then starts the main container fading out and springs the panel to
     * translationY 0. Passing false springs the panel back to 400 and fades the main container in.
     */
    fun setBorderColorVisible(value: Boolean) {
        if (value == borderColorVisible) {
            return
        }
        borderColorVisible = value
        if (value) {
            findViewById<LinearLayout>(R.id.borderColorContainer)!!.apply {
                translationY = 400f
                visibility = View.VISIBLE
            }
        }
        setMainContainerVisible(!value)
        findViewById<LinearLayout>(R.id.borderColorContainer).apply {
            SpringAnimation(this, DynamicAnimation.TRANSLATION_Y).apply {
                spring = SpringForce().apply {
                    finalPosition = if (value) 0f else 400f
                    stiffness = 100f
                    dampingRatio = 0.7f
                }
                addEndListener(BorderPickerHideListener(this@BorderPickerView))
            }.start()
        }
    }

    /**
     * Same pattern as setBorderColorVisible, for the size panel. The parameter is the wanted
     * visibility of that panel, and the method does not close the color panel.
     */
    fun setBorderSizeVisible(additionalMenuVisibility: Boolean) {
        if (additionalMenuVisibility == borderSizeVisible) {
            return
        }
        borderSizeVisible = additionalMenuVisibility
        if (additionalMenuVisibility) {
            findViewById<LinearLayout>(R.id.borderSizeContainer)!!.apply {
                translationY = 400f
                visibility = View.VISIBLE
            }
        }
        setMainContainerVisible(!additionalMenuVisibility)
        findViewById<LinearLayout>(R.id.borderSizeContainer).apply {
            SpringAnimation(this, DynamicAnimation.TRANSLATION_Y).apply {
                spring = SpringForce().apply {
                    finalPosition = if (additionalMenuVisibility) {
                        0f
                    } else {
                        400f
                    }
                    stiffness = 100f
                    dampingRatio = 0.7f
                }
                addEndListener(SizeAnimationListener(this@BorderPickerView, 1))
            }.start()
        }
    }

  companion object {
    const val DEFAULT_VALUE = 0

    /**
     * Static entry point for the shadow button. It flips shadowEnabled and applies it, so each tap
     * swaps the button image and notifies the listener with the new state.
     */
    @JvmStatic
    fun onShadowClick(view: BorderPickerView, v: View?) {
      view.shadowEnabled = !view.shadowEnabled
      view.setShadowStatus(view.shadowEnabled)
    }

  }

    /**
     * Callbacks for border edits; within this class only onShadowChanged is invoked directly.
     */
    interface BorderPickerListener {
        fun onColorChanged(color: String?)
        fun onShadowChanged(status: Boolean)
        fun onSizeChanged(size: Int)
        fun onHide()
    }

}
