/*
 * Shows a slide-in panel for brush settings, with five size buttons and a horizontal color list.
 * Each size button first highlights itself through updateSizeButtons, then reports a brush size of
 * twice its index to the listener, so the third button sends 6. Colors arrive through setColors,
 * which fills the list the adapter already holds. Showing or hiding the panel also notifies the
 * listener. The bound views can only be used after init has inflated the layout and run the
 * binding.
 */
package com.obretia.minovan.ui.editor.custom_views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.editor.listeners.BrushColorSelectionListener
import app.listeners2.SlidingRelativeLayout
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.obretia.minovan.R
import com.obretia.minovan.models.local.ColorModel

class BrushPickerView(context: Context, attrs: AttributeSet?) : SlidingRelativeLayout(context, attrs) {
    @JvmField
    @BindView(R.id.recyclerView)
    var mRecyclerView: RecyclerView? = null

    @JvmField
    @BindView(R.id.size1)
    var mSize1: AppCompatImageButton? = null

    @JvmField
    @BindView(R.id.size2)
    var mSize2: AppCompatImageButton? = null

    @JvmField
    @BindView(R.id.size3)
    var mSize3: AppCompatImageButton? = null

    @JvmField
    @BindView(R.id.size4)
    var mSize4: AppCompatImageButton? = null

    @JvmField
    @BindView(R.id.size5)
    var mSize5: AppCompatImageButton? = null
    /**
     * Set by setColors to the parsed color of the first entry, and stays 0 until then.
     */
    var latsSelectedColor = 0
    private var mContext: Context
    /**
     * This same list object is handed to the adapter in init, so setColors edits it in place
     * instead of replacing it.
     */
    private val colors: MutableList<ColorModel> = ArrayList()
    var listener: BrushPickerListener? = null
    private lateinit var adapter: BorderColorAdapter
    /**
     * Runs the base hide first, then tells the listener; with no listener set, only the base
     * behaviour happens.
     */
    override fun hide() {
        super.hide()
        listener?.onPanelHidden()
    }

    override fun show2() {
        super.show2()
        listener?.onPanelShown()
    }

    @OnClick(R.id.hide)
    fun onHideClick() {
        hide()
    }

    @OnClick(R.id.size1)
    fun onSizeClick1() {
        updateSizeButtons(1)
        listener?.onSizeSelected(2)
    }

    @OnClick(R.id.size2)
    fun onSizeClick2() {
        updateSizeButtons(2)
        listener?.onSizeSelected(4)
    }

    @OnClick(R.id.size3)
    fun onSizeClick3() {
        updateSizeButtons(3)
        listener?.onSizeSelected(6)
    }

    @OnClick(R.id.size4)
    fun onSizeClick4() {
        updateSizeButtons(4)
        listener?.onSizeSelected(8)
    }

    @OnClick(R.id.size5)
    fun onSizeClick5() {
        updateSizeButtons(5)
        listener?.onSizeSelected(10)
    }

    /**
     * The button whose index equals size gets the active background and blue tint, and the other
     * four get the inactive background and black tint. A value outside 1..5 leaves all five
     * inactive. Calls made before binding fail on the non-null assertions.
     */
    fun updateSizeButtons(size: Int) {
        mSize1!!.setBackgroundResource(if (size == 1) R.drawable.background_button_editor_active else R.drawable.background_button_editor_inactive)
        mSize1!!.setColorFilter(if (size == 1) resources.getColor(R.color.colorMainBlue) else resources.getColor(R.color.colorSpecialBlack))
        mSize2!!.setBackgroundResource(if (size == 2) R.drawable.background_button_editor_active else R.drawable.background_button_editor_inactive)
        mSize2!!.setColorFilter(if (size == 2) resources.getColor(R.color.colorMainBlue) else resources.getColor(R.color.colorSpecialBlack))
        mSize3!!.setBackgroundResource(if (size == 3) R.drawable.background_button_editor_active else R.drawable.background_button_editor_inactive)
        mSize3!!.setColorFilter(if (size == 3) resources.getColor(R.color.colorMainBlue) else resources.getColor(R.color.colorSpecialBlack))
        mSize4!!.setBackgroundResource(if (size == 4) R.drawable.background_button_editor_active else R.drawable.background_button_editor_inactive)
        mSize4!!.setColorFilter(if (size == 4) resources.getColor(R.color.colorMainBlue) else resources.getColor(R.color.colorSpecialBlack))
        mSize5!!.setBackgroundResource(if (size == 5) R.drawable.background_button_editor_active else R.drawable.background_button_editor_inactive)
        mSize5!!.setColorFilter(if (size == 5) resources.getColor(R.color.colorMainBlue) else resources.getColor(R.color.colorSpecialBlack))
    }

    /**
     * The list must hold at least one entry, because the first entry's color string is parsed with
     * Color.parseColor, which also throws on a malformed string.
     */
    fun setColors(list: List<ColorModel>) {
        colors.clear()
        colors.addAll(list)
        adapter.notifyDataSetChanged()
        latsSelectedColor = Color.parseColor(colors[0].color)
    }

    fun setBrushPickerViewListener(listener: BrushPickerListener?) {
        this.listener = listener
    }

    interface BrushPickerListener {
        fun onSizeSelected(size: Int)
        fun onColorSelected(color: Int)
        fun onPanelHidden()
        fun onPanelShown()
    }

    init {
        val layoutInflater = LayoutInflater.from(context)
        // Inflating with attachToRoot true adds the layout's children to this view, so the binding
        // call that follows can find them.
        layoutInflater.inflate(R.layout.view_brush_picker, this, true)
        ButterKnife.bind(this, this)
        mContext = context
        val mLayoutManager = LinearLayoutManager(mContext)
        mLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        // The recycler view is only non-null after the bind call above, which is why this comes
        // after it.
        mRecyclerView!!.setHasFixedSize(true)
        mRecyclerView!!.layoutManager = mLayoutManager
        adapter = BorderColorAdapter(colors)
        adapter.setHasStableIds(true)
        // Taps on color items go through a BrushColorSelectionListener that receives this view.
        adapter.setColorSelectedListener(BrushColorSelectionListener(this))
        mRecyclerView!!.adapter = adapter
    }
}
