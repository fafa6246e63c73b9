/*
 * Shows a slide-in panel with a horizontal list of colors and records which color counts as
 * selected. setColors fills the list shared with the adapter, preselects white and then refreshes
 * the adapter. The hide button slides the panel away through the inherited hide.
 */
package com.obretia.minovan.ui.editor.custom_views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.editor.listeners.ColorPickerSelectionListener
import app.listeners2.SlidingRelativeLayout
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.obretia.minovan.R
import com.obretia.minovan.models.local.ColorModel

class ColorPickerView(context: Context, attrs: AttributeSet?) : SlidingRelativeLayout(context, attrs) {
    @JvmField
    @BindView(R.id.recyclerView)
    var mRecyclerView: RecyclerView? = null

    var lastSelectedColor = 0
    private var mContext: Context
    private val colors: MutableList<ColorModel> = ArrayList()
    var listener: ColorPickerListener? = null
    private lateinit var adapter: BorderColorAdapter
    fun setColors(list: List<ColorModel>) {
        colors.clear()
        colors.addAll(list)
        // Matching compares strings exactly, so only an entry written as "#FFFFFF" is preselected.
        // With several matches the last one wins, and with none, lastSelectedColor keeps its
        // previous value.
        val selected = colors.lastOrNull { it.color == "#FFFFFF" }
        if (selected!=null) {
            selected.isSelected = true
            lastSelectedColor = Color.parseColor(selected.color)
        }
        // Refreshing after the entry is marked lets the adapter draw the selection on its next
        // pass.
        adapter.notifyDataSetChanged()
    }

    @OnClick(R.id.hide)
    fun onHideClick() {
        hide()
    }

    fun setColorPickerViewListener(listener: ColorPickerListener?) {
        this.listener = listener
    }

    init {
        val layoutInflater = LayoutInflater.from(context)
        layoutInflater.inflate(R.layout.view_color_picker, this, true)
        ButterKnife.bind(this, this)
        mContext = context
        val mLayoutManager = LinearLayoutManager(mContext)
        mLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mRecyclerView!!.setHasFixedSize(true)
        mRecyclerView!!.layoutManager = mLayoutManager
        adapter = BorderColorAdapter(colors)
        adapter.setHasStableIds(true)
        adapter.setColorSelectedListener(ColorPickerSelectionListener(this))
        mRecyclerView!!.adapter = adapter
    }

    interface ColorPickerListener {
        fun onColorSelected(color: Int)
    }
}
